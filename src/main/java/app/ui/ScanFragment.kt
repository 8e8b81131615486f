/*
 * Scan tab: inflates its layout and binds the shared MainVm to it, with no logic beyond that
 * binding.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.databinding.ScanBinding
import com.ixvinix.refreshmediastore.R
import com.ixvinix.refreshmediastore.viewmodel.MainVm

class ScanFragment : DetailFragmentBase() {

    private lateinit var binding: ScanBinding

    private val viewModel by activityViewModels<MainVm>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate an appropriate layout
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_scan, container, false
        )
        // Setting the view lifecycle owner keeps LiveData used in the layout updating only while
        // the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vm = viewModel

        return binding.root
    }
}
