/*
 * Shows either the RecyclerView or an empty-state text view depending on the vm's hasResults
 * LiveData. setVm, invalidateAll and changes to hasResults set bits in mDirtyFlags and request a
 * rebind; executeBindings then takes and clears the bits, reads hasResults and sets both
 * visibilities. The LiveData is observed through slot 0, which executeBindings registers, so a
 * value set before the first bind is picked up by that bind's read.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewVisibility;

import com.ixvinix.refreshmediastore.R;
import com.ixvinix.refreshmediastore.viewmodel.MainVm;

public class SimpleListBindingImpl extends SimpleListBinding {

    /**
     * Bit 0x1 means hasResults changed, 0x2 the vm changed and 0x4 a full rebind; -1 holds every
     * bit until the constructor sets 0x4.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;
    public final TextView mboundView1;

    public SimpleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Takes the views already mapped from the layout.
    private SimpleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, for hasResults.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is hasResults, registered in executeBindings().
        switch (localFieldId) {
            case 0 :
                return onChangeVmHasResults((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHasResults(androidx.lifecycle.MutableLiveData vmHasResults, int fieldId) {
        // LiveData changes report field id 0; returning true asks the library to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the vm, the id notifyPropertyChanged reports.
        if (2 == variableId) {
            setVm((MainVm) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(MainVm vm) {
        this.vm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so changes during a pass set new bits and trigger
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData vmHasResults = null;
        Boolean vmHasResultsGetValue = null;
        boolean notVmHasResults = false;
        MainVm vm = this.vm;

        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    vmHasResults = vm.hasResults;
                }

            // Registered again on each pass, so after setVm the observer moves to the new vm's
            // hasResults and a null vm drops it.
            updateLiveDataRegistration(0, vmHasResults);

                if (vmHasResults != null) {
                    vmHasResultsGetValue = (Boolean) vmHasResults.getValue();
                }

                // safeUnbox maps null to false. Example: TRUE gives notVmHasResults false for the
                // text view and TRUE for the recycler; null gives the text view true and the
                // recycler null.
                notVmHasResults = !ViewDataBinding.safeUnbox(vmHasResultsGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewVisibility.setVisibleOrInvisible(this.mboundView1, notVmHasResults);
            ViewVisibility.setVisibleOrInvisible(this.recyclerView, vmHasResultsGetValue);
        }
    }
}
