/*
 * Tests the Result tab. Each scan is listed newest first as an age label, then its new files or
 * "No file discovered", then a spacer. Age labels step from Recently to seconds, minutes and hours
 * at unit boundaries. MainVm.ItemListDiffUtil tells kept rows from changed ones. labels reads the
 * adapter list as text, with "space" for any item that is neither a label nor a file.
 */
package com.ixvinix.refreshmediastore

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.lifecycle.MutableLiveData
import app.databinding.ItemListBinding
import app.ui.ExpandItem
import app.ui.FileItem
import app.ui.LabelItem
import app.ui.ListAdapter
import app.ui.ResultFragment
import com.ixvinix.refreshmediastore.viewmodel.MainVm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResultTest {

    private fun labels(activity: com.ixvinix.refreshmediastore.ui.MainActivity): List<String> {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ResultFragment>().single()
        val binding = DataBindingUtil.getBinding<ItemListBinding>(fragment.requireView())!!
        return (binding.recyclerView.adapter as ListAdapter).list.map {
            when (it) { is LabelItem -> it.label; is FileItem -> "file " + it.label; else -> "space" }
        }
    }

    @Test
    fun listsEachScanNewestFirstWithItsFiles() {
        val storage = Screen.storage()
        val activity = Screen.start(storage, granted = true).get()
        Screen.tap(activity, "Scan storage")
        // The first scan already listed a.png, b.jpg and song.mp3 as new. After the deletions, the
        // second scan finds nothing new, so it shows "No file discovered", while the first scan's
        // entry still lists the deleted files.
        File(storage, "a.png").delete()
        File(storage, "b.jpg").delete()
        Screen.tap(activity, "Scan storage")
        Screen.tap(activity, "Result")
        val labels = labels(activity)
        // The first scan ended a few (Robolectric) seconds before the second.
        assertEquals(true, Regex("Recently|\\d+s ago").matches(labels[3]))
        assertEquals(listOf("Recently", "No file discovered", "space",
            labels[3], "file a.png", "file b.jpg", "file song.mp3", "space"), labels)
    }

    @Test
    fun ageLabelsAtTheirBoundaries() {
        val activity = Screen.start(granted = true).get()
        Screen.tap(activity, "Result")
        val vm = Screen.vm(activity)
        val now = System.currentTimeMillis()
        // Ages in ms, added oldest first. 3 601 000 is just over an hour (1h ago), and 3 599 000
        // falls to 59m. 60 500 gives 1m and 59 500 gives 59s. 1 500 gives 1s, and 500 is under a
        // second (Recently).
        listOf(3_601_000L, 3_599_000L, 60_500L, 59_500L, 1_500L, 500L).forEach { vm.scanHistory.add(now - it to emptyList()) }
        // Setting scanComplete makes the list rebuild from scanHistory.
        vm.scanComplete.value = true
        Screen.frames(activity)
        // Newest first, so the labels come in the reverse of the order added.
        assertEquals(listOf("Recently", "1s ago", "59s ago", "1m ago", "59m ago", "1h ago"),
            labels(activity).filter { it != "space" && it != "No file discovered" })
    }

    @Test
    fun diffKeepsTheSameRowsAndFindsChangedOnes() {
        val file = FileItem("a", 1, false)
        val label = LabelItem("x")
        // Both panels share id 1L and differ only in their second LiveData, false against true.
        val panel = ExpandItem(MutableLiveData(""), MutableLiveData(false), 1L) {}
        val samePanelId = ExpandItem(MutableLiveData(""), MutableLiveData(true), 1L) {}
        val changes = mutableListOf<String>()
        // With detectMoves on, updates are sent from the end of the list backwards, so the label's
        // removal and insertion at 2 come before the change at 0. The new LabelItem("x") counts as
        // another item even though its text is equal.
        DiffUtil.calculateDiff(MainVm.ItemListDiffUtil(listOf(panel, file, label), listOf(samePanelId, file, LabelItem("x"))), true)
            .dispatchUpdatesTo(object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) { changes += "insert $position" }
                override fun onRemoved(position: Int, count: Int) { changes += "remove $position" }
                override fun onMoved(fromPosition: Int, toPosition: Int) { changes += "move $fromPosition" }
                override fun onChanged(position: Int, count: Int, payload: Any?) { changes += "change $position" }
            })
        // The panel keeps its id but is another item: changed; the file stays; the label is new.
        assertEquals(listOf("remove 2", "insert 2", "change 0"), changes)
    }
}
