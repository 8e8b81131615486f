package com.ixvinix.refreshmediastore

import com.ixvinix.refreshmediastore.viewmodel.AboutVm
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun starts() {
        val vm = AboutVm(RuntimeEnvironment.getApplication())
        println("ver=[" + vm.appVersion + "] date=[" + vm.buildDate + "] res=" + AboutVm::class.java.getResource("/build.properties"))
    }
}
