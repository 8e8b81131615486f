/*
 * Sets vm.scanDone to true on every change of the observed LiveData, null included; nothing here
 * clears it again.
 */
package app.viewmodel

import androidx.lifecycle.Observer
import com.ixvinix.refreshmediastore.viewmodel.MainVm

/**
 * MainActivity's observer of vm.scanComplete: it runs before the tabs' observers, and marks the
 * scan done so that the Result list scrolls to its new block.
 */
class ScanComplete(val vm: MainVm) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        vm.scanDone = true
    }
}
