/*
 * Drives MainActivity's drawer and back navigation with the permission granted. The first test
 * opens the drawer with Menu and follows About into AboutActivity, which shows version 1.0 and
 * finishes on Close. The second checks the order back presses take: close an open drawer, then
 * move the pager one page left per press, then finish on the first page.
 */
package com.ixvinix.refreshmediastore

import com.ixvinix.refreshmediastore.ui.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    @Test
    fun menuOpensTheDrawerWhoseAboutItemShowsTheVersion() {
        val activity = Screen.start(granted = true).get()
        val drawer = activity.binding.drawerLayout
        Screen.tap(activity, "Menu")
        assertTrue(drawer.isDrawerOpen(activity.binding.navigationView))
        assertNotNull(Screen.find(activity.binding.navigationView, "Refresh MediaStore"))
        Screen.tap(activity, "About")
        assertFalse(drawer.isDrawerOpen(activity.binding.navigationView))
        // nextStartedActivity takes the intent Robolectric recorded; nothing launches it, so the
        // test builds AboutActivity from it below.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component!!.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        // Lets the new activity's views draw and settle before its text is searched.
        Screen.frames(about)
        assertNotNull(Screen.find(about.window.decorView, "1.0"))
        Screen.find(about.window.decorView, "Close")!!.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun backClosesTheDrawerThenStepsLeftThenLeaves() {
        val activity = Screen.start(granted = true).get()
        Screen.tap(activity, "Logs")
        Screen.tap(activity, "Menu")
        activity.onBackPressed()
        // Lets the drawer finish closing, since it moves on draw and looper time.
        Screen.frames(activity)
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(activity.binding.navigationView))
        // Logs is page 2 (Scan 0, Result 1, Logs 2), so the first back only closed the drawer.
        assertEquals(2, activity.binding.viewPager.currentItem)
        activity.onBackPressed()
        assertEquals(1, activity.binding.viewPager.currentItem)
        activity.onBackPressed()
        // From page 1, one press reaches page 0 and the next finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
