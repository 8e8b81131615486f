/*
 * Covers three things: the Logs tab panels after a scan of Screen.storage, EventEmitter's queueing
 * order, and LiveEvent passing values only between ON_START and ON_STOP. rows reads the Logs
 * adapter's list as strings. A panel gives its current title, and folder and skipped rows give a
 * prefix plus the text after the last slash of their label.
 */
package com.ixvinix.refreshmediastore

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.databinding.SimpleListBinding
import app.ui.ErrorLabelItem
import app.ui.ExpandItem
import app.ui.LabelItem
import app.ui.ListAdapter
import app.ui.LogsFragment
import com.ixvinix.refreshmediastore.ui.MainActivity
import com.zhuinden.liveevent.LiveEvent
import command.callback.EventEmitter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogsTest {

    /**
     * single() fails unless exactly one LogsFragment is attached; "?" marks any item type the list
     * should not hold.
     */
    private fun rows(activity: MainActivity): List<String> {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LogsFragment>().single()
        val binding = DataBindingUtil.getBinding<SimpleListBinding>(fragment.requireView())!!
        return (binding.recyclerView.adapter as ListAdapter).list.map {
            when (it) {
                is ExpandItem -> it.label.value!!
                is LabelItem -> "folder " + it.label.substringAfterLast('/')
                is ErrorLabelItem -> "skipped " + it.label.substringAfterLast('/')
                else -> "?"
            }
        }
    }

    @Test
    fun panelsCountTheLastScanAndToggleTheirRows() {
        val activity = Screen.start(Screen.storage(), granted = true).get()
        Screen.tap(activity, "Scan storage")
        Screen.tap(activity, "Logs")
        // Screen.storage has one scanned folder (its root) and two skipped entries: the .hidden
        // dot file and the private folder holding .nomedia.
        assertEquals(listOf("Scanned folders (1)", "Skipped items (2)"), rows(activity))
        Screen.tap(activity, "Skipped items (2)")
        // Opening the skipped panel inserts its rows right under it. Each label ends in a newline
        // and the reason, so ".hidden\nDotFile" reads as name then reason.
        assertEquals(listOf("Scanned folders (1)", "Skipped items (2)", "skipped .hidden\nDotFile", "skipped private\nNomediaFileExists"), rows(activity))
        Screen.tap(activity, "Scanned folders (1)")
        // Opening the folders panel inserts its one row after it, pushing the skipped panel to
        // index 2.
        assertEquals("Skipped items (2)", rows(activity)[2])
        Screen.tap(activity, "Skipped items (2)")
        // Closing the skipped panel leaves the two panels and the one folder row, so 3 rows.
        assertEquals(3, rows(activity).size)
    }

    @Test
    fun emitterHandsValuesInOrderAndKeepsThemForTheNextListener() {
        val emitter = EventEmitter<Int>()
        emitter.emit(1)
        val got = mutableListOf<Int>()
        // Subscribing drains the waiting 1 first, then 2 and 3 follow live.
        val subscription = emitter.subscribe { got += it }
        emitter.emit(2)
        emitter.emit(3)
        subscription.unsubscribe()
        // No listener now, so 4 waits in the queue.
        emitter.emit(4)
        assertEquals(listOf(1, 2, 3), got)
        emitter.subscribe { got += it * 10 }
        // The second listener receives the waiting 4 as 40; the removed first listener gets
        // nothing more.
        assertEquals(listOf(1, 2, 3, 40), got)
    }

    @Test
    fun liveEventListensOnlyWhileStarted() {
        // A bare owner whose lifecycle the test moves by hand through its registry.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle() = registry
        }
        val emitter = EventEmitter<String>()
        val got = mutableListOf<String>()
        LiveEvent(emitter, owner) { got += it }
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        emitter.emit("started")
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        emitter.emit("stopped")
        // "stopped" is held back while the owner is stopped.
        assertEquals(listOf("started"), got)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // The held value arrives on the next ON_START.
        assertEquals(listOf("started", "stopped"), got)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
