/*
 * Checks the permission flow. Screen.prompt catches the request intent and HostSetup.answer
 * replies to it. A grant sets GRANTED, shows the pager and enables the tabs. A plain denial shows
 * a panel whose button asks again. A permanent denial makes that button open the app's settings
 * page, and a resume after granting there reads GRANTED. A start with the permission already held
 * asks nothing.
 */
package com.ixvinix.refreshmediastore

import android.view.View
import app.databinding.MainActivityBindingImpl
import app.device.PermissionRequester.PermissionState
import host.HostSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionTest {

    @Test
    fun asksAtStartAndGrantedEnablesTheTabs() {
        val activity = Screen.start().get()
        // The last two arguments are the grant and whether asking again stays allowed: false,true
        // is a plain denial and false,false a permanent one.
        HostSetup.answer(activity, Screen.prompt(activity)!!, true, false)
        Screen.frames(activity)
        assertEquals(PermissionState.GRANTED, Screen.vm(activity).permissionChecker.state.value)
        assertEquals(View.VISIBLE, activity.binding.viewPager.visibility)
        val tabs = activity.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }.forEach {
            assertTrue(it.isEnabled)
            assertEquals(1f, it.alpha)
        }
    }

    @Test
    fun deniedShowsThePanelWhoseButtonAsksAgain() {
        val activity = Screen.start().get()
        HostSetup.answer(activity, Screen.prompt(activity)!!, false, true)
        Screen.frames(activity)
        assertEquals(PermissionState.NOT_GRANTED, Screen.vm(activity).permissionChecker.state.value)
        val binding = activity.binding as MainActivityBindingImpl
        // mboundView3 and mboundView4 are data binding's fields for layout views without ids; here
        // they are the denied panel and its button.
        assertEquals(View.VISIBLE, binding.mboundView3.visibility)
        binding.mboundView4.performClick()
        // The button started a new request, so prompt finds one again.
        assertNotNull(Screen.prompt(activity))
    }

    @Test
    fun permanentlyDeniedOpensTheSettingsAndAsksOnReturn() {
        val controller = Screen.start()
        val activity = controller.get()
        HostSetup.answer(activity, Screen.prompt(activity)!!, false, false)
        Screen.frames(activity)
        Screen.tap(activity, "Grant permission")
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        // The settings intent names this app through a package: URI.
        assertEquals("package:com.ixvinix.refreshmediastore", settings.data.toString())
        // Granted on the settings page: back in the app, onResume asks once more.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Screen.PERMISSION)
        // pause then resume runs onResume, which checks the permission again and now finds it
        // granted.
        controller.pause().resume()
        assertEquals(PermissionState.GRANTED, Screen.vm(activity).permissionChecker.state.value)
    }

    @Test
    fun alreadyGrantedAsksNothing() {
        val activity = Screen.start(granted = true).get()
        // The permission was granted before the activity was built, so no request intent was
        // started.
        assertNull(Screen.prompt(activity))
        assertEquals(PermissionState.GRANTED, Screen.vm(activity).permissionChecker.state.value)
    }
}
