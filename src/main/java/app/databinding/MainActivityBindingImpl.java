/*
 * Drives the main activity from a MainVm: the pager and a permission frame switch visibility on
 * the permission state, and two views forward clicks to vm events. setVm, invalidateAll and
 * changes to the observed permission LiveData set bits in mDirtyFlags and request a rebind;
 * executeBindings takes those bits, reads the state again and updates visibility. Click listeners
 * are attached on a full rebind and look up the vm only when clicked, through onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.device.PermissionRequester;
import app.listener.ItemClickListener;
import app.ui.ViewVisibility;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ixvinix.refreshmediastore.R;
import com.ixvinix.refreshmediastore.viewmodel.MainVm;

public class MainActivityBindingImpl extends MainActivityBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Views with ids but no expressions, at slots 5 to 7 of the eight-slot array that mapBindings
     * fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.adViewFrame, 5);
        sViewsWithIds.put(R.id.tab, 6);
        sViewsWithIds.put(R.id.nav, 7);
    }

    /**
     * Bit 0x1 means the permission state LiveData changed, 0x2 means the vm changed, and 0x4 means
     * a full rebind, set by the constructor and invalidateAll().
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView3;
    public final Button mboundView4;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    public MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Takes the views already mapped from the layout.
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the DrawerLayout, slot 1 the button and slot 2 the pager; slots 3 and 4 have
        // no field in the base class and are kept here.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[5]
                , (Button) bindings[1]
                , (DrawerLayout) bindings[0]
                , (NavigationView) bindings[7]
                , (ViewPager2) bindings[2]
                , (TabLayout) bindings[6]
        );
        this.button.setTag(null);
        this.drawerLayout.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.viewPager.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Ids 2 and 1 select the matching cases in onItemClick.
        this.mCallback2 = new ItemClickListener(this, 2);
        this.mCallback1 = new ItemClickListener(this, 1);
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
        // Slot 0 is the permission state LiveData registered in executeBindings(); this binding has no other
        // slots.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPermissionHelperState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPermissionHelperState(androidx.lifecycle.MutableLiveData permissionHelperState, int fieldId) {
        // LiveData changes report field id 0; returning true tells the library to schedule a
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
            // Bits are taken and cleared under the lock, so updates that arrive during a pass
            // schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainVm vm = this.vm;
        PermissionRequester vmPermissionHelper = null;
        LiveData vmPermissionHelperState = null;
        Object vmPermissionHelperStateGetValue = null;
        boolean vmPermissionHelperStateGranted = false;
        boolean vmPermissionHelperStateNotGranted = false;

        // The chain vm, permissionChecker, state stops at the first null, which leaves the value
        // null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    vmPermissionHelper = vm.permissionChecker;
                }

                if (vmPermissionHelper != null) {
                    vmPermissionHelperState = vmPermissionHelper.state;
                }

            // Registered again on each pass, so a new vm's state, or no state at all, replaces the
            // old observer.
            updateLiveDataRegistration(0, vmPermissionHelperState);

                if (vmPermissionHelperState != null) {
                    vmPermissionHelperStateGetValue = vmPermissionHelperState.getValue();
                }

                // Identity comparison against the enum constants: GRANTED gives granted true and
                // notGranted false, NOT_GRANTED the reverse, and null or any other value makes
                // both false, so both views get false.
                vmPermissionHelperStateNotGranted = vmPermissionHelperStateGetValue == PermissionRequester.PermissionState.NOT_GRANTED;
                vmPermissionHelperStateGranted = vmPermissionHelperStateGetValue == PermissionRequester.PermissionState.GRANTED;
        }
        // The listeners depend on nothing observed, so they are set only on a full rebind and a
        // later setVm keeps them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewVisibility.setVisibleOrGone(this.mboundView3, vmPermissionHelperStateNotGranted);
            ViewVisibility.setVisibleOrInvisible(this.viewPager, vmPermissionHelperStateGranted);
        }
    }

    // Callback 1 opens the drawer, callback 2 asks for the permission.
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        switch(position) {
            case 2: {
                boolean vmJavaLangObjectNull = false;
                MainVm vm = this.vm;

                // A click while no vm is set does nothing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.permissionRequests.emit(Boolean.TRUE);
                }
                break;
            }
            case 1: {
                boolean vmJavaLangObjectNull_1 = false;
                MainVm vm_1 = this.vm;

                vmJavaLangObjectNull_1 = (vm_1) != (null);
                if (vmJavaLangObjectNull_1) {
                    vm_1.openDrawerEvent.emit(Boolean.TRUE);
                }
                break;
            }
        }
    }
}
