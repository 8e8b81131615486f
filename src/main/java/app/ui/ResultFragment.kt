/*
 * Shows the scan history as a list, newest scan first, using the activity-scoped MainVm. When a
 * scan completes, it builds rows for every history entry and emits them on itemsEvents. The
 * LiveEvent listener diffs that list against the adapter's current one and dispatches the changes.
 * An adapter observer then scrolls to the top once per finished scan, driven by the view model's
 * scanDone flag.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemListBinding
import app.util.observe
import app.util.runLater
import app.util.truncateToInt
import com.ixvinix.refreshmediastore.R
import com.ixvinix.refreshmediastore.viewmodel.MainVm
import com.zhuinden.liveevent.LiveEvent

class ResultFragment : ListFragmentBase() {

    private lateinit var binding: ItemListBinding
    private lateinit var adapter: ListAdapter

    private val viewModel by activityViewModels<MainVm>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate an appropriate layout
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_result, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vm = viewModel

        // Adapter for the recycler view
        adapter = ListAdapter(lifecycleOwner = viewLifecycleOwner)

        // RecyclerView
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ResultFragment.adapter
        }

        viewModel.scanComplete.observe(viewLifecycleOwner) {
            // Rebuild the result list from the scan history, newest first
            viewModel.run {
                itemsEvents.emit(
                    ArrayList<ListItem>().apply {
                        // Each entry yields an age label, then its file rows or a no-files label,
                        // and a trailing spacer.
                        for ((scanTime: Long, files: List<FileItem>) in scanHistory.reversed()) {
                            // The age of the scan is taken once per
                            // rebuild and is not refreshed until the next scan completes.
                            val difMillis = System.currentTimeMillis() - scanTime
                            // The age steps up by unit. Under 1000 ms reads Recently; 120000 ms is
                            // 120 s, which is 2 minutes, so "2m ago"; 7200000 ms is 7200 s, which
                            // is 120 minutes, so "2h ago".
                            add(
                                LabelItem(
                                    label = if (difMillis < 1000) {
                                        "Recently"
                                    } else {
                                        val difSec = (difMillis.toDouble() / 1000).truncateToInt()
                                        if (difSec < 60) {
                                            "$difSec" + "s ago"
                                        } else {
                                            val difMin = (difSec / 60.0).truncateToInt()
                                            if (difMin < 60) {
                                                "$difMin" + "m ago"
                                            } else {
                                                "${(difMin / 60.0).truncateToInt()}" + "h ago"
                                            }
                                        }
                                    }
                                )
                            )

                            if (files.isEmpty()) {
                                add(
                                    LabelItem(
                                        label = context.getString(R.string.no_file_discovered)
                                    )
                                )
                            } else {
                                // FileItem objects are added as stored in the history entry, not
                                // copied, while labels and spacers are created afresh on each
                                // rebuild.
                                for (file in files) {
                                    add(file)
                                }
                            }

                            add(SpaceItem())
                        }
                    }
                )
            }
        }

        LiveEvent(viewModel.itemsEvents, viewLifecycleOwner) {
            // The old list is diffed before the new one is swapped in, then the changes are
            // dispatched, so the notifications see the new list.
            val oldList = adapter.list
            val result = DiffUtil.calculateDiff(MainVm.ItemListDiffUtil(oldList, it), true)
            adapter.list = it
            result.dispatchUpdatesTo(adapter)
        }

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // The flag is cleared first so only the first insertion after a scan scrolls. The
                // scroll goes through runLater instead of running inside this callback, which
                // fires while the diff is being dispatched.
                if (viewModel.scanDone) {
                    viewModel.scanDone = false
                    runLater {
                        // Position 0 holds the newest scan's age label.
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
            }
        })

        return binding.root
    }

}
