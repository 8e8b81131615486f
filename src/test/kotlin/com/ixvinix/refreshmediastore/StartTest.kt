package com.ixvinix.refreshmediastore

import android.os.Looper
import com.ixvinix.refreshmediastore.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun starts() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val a = c.get()
        println("tabs=" + a.binding.tabLayout.tabCount + " pager=" + a.binding.viewPager.visibility + " ad=" + a.binding.adViewFrame.childCount)
    }
}
