/*
 * Starts MainActivity with no storage folder and no permission, then checks the first screen. The
 * application is App, and the Scan, Result and Logs tabs exist but are disabled and drawn at 0.3
 * alpha. The ad frame holds an AdView as its first child, and the view model's title matches the
 * app_name string.
 */
package com.ixvinix.refreshmediastore

import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsWithThreeDimmedTabsAndTheAdBanner() {
        val activity = Screen.start().get()
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val tabs = activity.binding.tabLayout
        assertEquals(listOf("Scan", "Result", "Logs"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }.forEach {
            assertFalse(it.isEnabled)
            // 0.3 is the dimmed state; PermissionTest sees alpha 1 once the permission is granted.
            assertEquals(0.3f, it.alpha)
        }
        assertTrue(activity.binding.adViewFrame.getChildAt(0) is AdView)
        // The view model comes from the app's own component.
        assertEquals(activity.getString(R.string.app_name), Screen.vm(activity).appTitle)
    }
}
