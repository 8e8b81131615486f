/*
 * Shows either the RecyclerView or an empty-state text view depending on the vm's hasHistory
 * LiveData. setVm, invalidateAll and changes to hasHistory set bits in mDirtyFlags and request a
 * rebind; executeBindings then reads hasHistory once and sets both visibilities from it. The
 * observer on hasHistory is registered in slot 0 during executeBindings, so a change is only seen
 * after the first bind has run.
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

public class ItemListBindingImpl extends ItemListBinding {

    /**
     * Bit 0x1 means hasHistory changed, 0x2 the vm changed and 0x4 a full rebind; -1 holds every
     * bit until the constructor sets 0x4.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;
    public final TextView mboundView2;

    public ItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Takes the views already mapped from the layout.
    private ItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by hasHistory.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Slot 0 is hasHistory, registered in executeBindings().
        switch (localFieldId) {
            case 0 :
                return onChangeVmHasHistory((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHasHistory(androidx.lifecycle.MutableLiveData vmHasHistory, int fieldId) {
        // LiveData reports its changes with field id 0; returning true makes the library schedule
        // a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData vmHasHistory = null;
        Boolean vmHasHistoryGetValue = null;
        boolean notVmHasHistory = false;
        MainVm vm = this.vm;

        // Any of the three bits redoes the whole read, since both views depend on the same value.
        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    vmHasHistory = vm.hasHistory;
                }

            // Registering again on each pass moves the observer to the new vm's LiveData after
            // setVm, and a null vm or field drops it.
            updateLiveDataRegistration(0, vmHasHistory);

                if (vmHasHistory != null) {
                    vmHasHistoryGetValue = (Boolean) vmHasHistory.getValue();
                }

                // safeUnbox turns a null value into false. Example: a value of TRUE gives
                // notVmHasHistory false for the text view, while null or FALSE gives true.
                notVmHasHistory = !ViewDataBinding.safeUnbox(vmHasHistoryGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewVisibility.setVisibleOrInvisible(this.mboundView2, notVmHasHistory);
            // The recycler gets the boxed value itself, which can be null, while the text view
            // gets the unboxed negation.
            ViewVisibility.setVisibleOrInvisible(this.recyclerView, vmHasHistoryGetValue);
        }
    }
}
