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
     * Bit 0x1 means hasHistory changed, 0x2 means the vm changed, and 0x4 means a full rebind.
     * There are no listeners, so 0x4 only forces the visibility pass.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;
    public final TextView mboundView2;

    public ItemListBindingImpl(e.l.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Takes the views already mapped from the layout.
    private ItemListBindingImpl(e.l.d_2 bindingComponent, View root, Object[] bindings) {
        // Here the list is at index 1 and the empty text at index 2, the reverse of
        // SimpleListBindingImpl.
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
        o();
    }

    @Override
    public boolean g() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void h() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        o();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is hasHistory, registered in d().
        switch (localFieldId) {
            case 0 :
                return onChangeVmHasHistory((e.q.p) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHasHistory(e.q.p vmHasHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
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
        b(2);
        o();
    }

    @Override
    public void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData vmHasHistory = null;
        Boolean vmHasHistoryGetValue = null;
        boolean notVmHasHistory = false;
        MainVm vm = this.vm;

        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    vmHasHistory = vm.hasHistory;
                }

            // This runs on every dirty pass, so a new vm's LiveData replaces the old observation.
            // A null vm passes null.
            updateLiveDataRegistration(0, vmHasHistory);

                if (vmHasHistory != null) {
                    vmHasHistoryGetValue = (Boolean) vmHasHistory.d();
                }

                // safeUnbox turns null into false, so with no value or no vm the empty text is
                // shown. Example: true hides the text and shows the list.
                notVmHasHistory = !ViewDataBinding.safeUnbox(vmHasHistoryGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewVisibility.setVisibleOrInvisible(this.mboundView2, notVmHasHistory);
            ViewVisibility.setVisibleOrInvisible(this.recyclerView, vmHasHistoryGetValue);
        }
    }
}
