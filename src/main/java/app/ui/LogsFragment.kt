/*
 * Shows the log list on its own tab, with the RecyclerView fed by the activity-scoped MainVm. A
 * completed scan asks the view model to rebuild its items. Each list it then publishes on
 * diffUpdates is diffed against the adapter's current list and applied as item-level updates.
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
import app.databinding.SimpleListBinding
import app.util.observe
import com.ixvinix.refreshmediastore.R
import com.ixvinix.refreshmediastore.viewmodel.MainVm
import com.zhuinden.liveevent.LiveEvent

class LogsFragment : ContentFragmentBase() {

    private lateinit var binding: SimpleListBinding

    private lateinit var adapter: ListAdapter

    private val viewModel by activityViewModels<MainVm>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate an appropriate layout
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_logs, container, false
        )
        // Tying the binding to the view lifecycle lets LiveData in the layout refresh only while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vm = viewModel

        // Adapter for the recycler view
        adapter = ListAdapter(lifecycleOwner = viewLifecycleOwner)

        // RecyclerView
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@LogsFragment.adapter
        }

        viewModel.scanComplete.observe(viewLifecycleOwner) {
            viewModel.rebuildItems()
        }

        LiveEvent(viewModel.diffUpdates, viewLifecycleOwner) {
            // The diff is computed against the old list with move detection on. The new list must
            // be in place before dispatching, because the notifications make RecyclerView read it.
            val oldList = adapter.list
            val result = DiffUtil.calculateDiff(MainVm.ItemListDiffUtil(oldList, it), true)
            adapter.list = it
            result.dispatchUpdatesTo(adapter)
        }

        return binding.root
    }

}
