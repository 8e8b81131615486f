/*
 * Binds the scan layout, whose ScrollView shows only while the vm's permissionNotGranted LiveData
 * is not true, and which contains an included layout with its own ScanIncludeBinding. The include
 * is wired as a child: full rebinds, pending checks, the lifecycle owner and the vm are passed
 * down, and every executeBindings pass ends by running the include's own bindings. setVm and
 * LiveData changes set bits in mDirtyFlags; executeBindings takes them, updates the ScrollView and
 * forwards the vm.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.ViewVisibility;

import com.ixvinix.refreshmediastore.R;
import com.ixvinix.refreshmediastore.viewmodel.MainVm;

public class ScanBindingImpl extends ScanBinding {

    /**
     * Describes includes for a three-slot binding array: the view at index 1 holds layout
     * fragment_scan_include, whose binding mapBindings places at index 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

    static {
        sIncludes.layouts[1] =
                    new String[] {"fragment_scan_include"};
        sIncludes.indexes[1] =
                    new int[] {2};
        sIncludes.layoutIds[1] =
                    new int[] {R.layout.fragment_scan_include};
    }

    /**
     * Bit 0x1 means permissionNotGranted changed, 0x2 means the vm changed, and 0x4 means a full
     * rebind, which invalidateAll() also pushes into the include.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout scanRoot;

    public final ScrollView mboundView1;

    public final ScanIncludeBinding scanInclude;

    public ScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    // Takes the views already mapped from the layout.
    private ScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for permissionNotGranted.
        super(bindingComponent, root, 1);
        this.scanRoot = (ConstraintLayout) bindings[0];
        this.scanRoot.setTag(null);
        this.mboundView1 = (ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.scanInclude = (ScanIncludeBinding) bindings[2];
        // The included binding keeps a link to this one.
        if (this.scanInclude != null) {
            setContainedBinding(this.scanInclude);
        }
        root.setTag(R.id.dataBinding, this);
        // This uses invalidateAll() rather than setting flags directly, so the included binding is also marked
        // for a full rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.scanInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated alongside, so a full rebind refreshes both layouts.
        this.scanInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPermissionNotGranted((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPermissionNotGranted(androidx.lifecycle.MutableLiveData vmPermissionNotGranted, int fieldId) {
        // LiveData changes report field id 0; returning true makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any LiveData it registers follows the same lifecycle
        // as this binding.
        this.scanInclude.setLifecycleOwner(lifecycleOwner);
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
            // Bits are taken and cleared together under the lock, so changes arriving during the
            // pass set new bits and get another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData vmPermissionNotGranted = null;
        Boolean vmPermissionNotGrantedGetValue = null;
        boolean notGranted = false;
        MainVm vm = this.vm;
        boolean granted = false;

        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    vmPermissionNotGranted = vm.permissionNotGranted;
                }

            // Registered again on each pass, so after setVm the observer follows the new vm's
            // LiveData and a null vm drops it.
            updateLiveDataRegistration(0, vmPermissionNotGranted);

                if (vmPermissionNotGranted != null) {
                    vmPermissionNotGrantedGetValue = (Boolean) vmPermissionNotGranted.getValue();
                }

                // A null value unboxes to false, so granted is true and the ScrollView shows until
                // permissionNotGranted becomes TRUE. Example: TRUE gives granted false; FALSE or
                // null gives granted true.
                notGranted = ViewDataBinding.safeUnbox(vmPermissionNotGrantedGetValue);

                granted = !notGranted;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewVisibility.setVisibleOrGone(this.mboundView1, granted);
        }
        // The vm is passed down only when it changed or on a full rebind. A permissionNotGranted
        // change alone does not reach the include.
        if ((dirtyFlags & 0x6L) != 0) {
            this.scanInclude.setVm(vm);
        }
        // Runs on every pass, including one set off by 0x1 alone, so the include's own pending
        // bits are applied in the same pass.
        executeBindingsOn(this.scanInclude);
    }
}
