/*
 * Keeps the about layout's three text views and its button in step with an AboutVm. setVm and
 * invalidateAll only set bits in mDirtyFlags and call requestRebind; the androidx data binding
 * library later calls executeBindings, which takes and clears those bits and applies just the
 * updates they select. Clicks on the button come back through onItemClick, which forwards them to
 * the vm's events. Nothing is observed here, so a rebind happens only after setVm or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.listener.ItemClickListener;

import com.ixvinix.refreshmediastore.R;
import com.ixvinix.refreshmediastore.viewmodel.AboutVm;

public class AboutBindingImpl extends AboutBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Ids of views that have no binding expression but that mapBindings must still find;
     * txt_copyright lands at index 5 of the six-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_copyright, 5);
    }

    /**
     * Bit 0x1 means the vm changed and 0x2 means a full rebind; the start value -1 sets every bit
     * until the constructor narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView4;
    public final View.OnClickListener mCallback1;

    public AboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Takes the views already mapped from the layout.
    private AboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (TextView) bindings[5]
        );
        // Clearing each view's tag removes the marker mapBindings used to find it.
        this.button.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        // Built with id 1; onItemClick is the only target and does not look at the id.
        this.mCallback1 = new ItemClickListener(this, 1);
        synchronized (this) {
            mDirtyFlags = 2L;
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
                // A full rebind replaces any pending bits rather than adding to them, since 0x2
                // already covers everything executeBindings() updates.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the vm, the id notifyPropertyChanged reports.
        if (2 == variableId) {
            setVm((AboutVm) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(AboutVm vm) {
        this.vm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared in one locked step, so a setVm that arrives during a pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboutVm vm = this.vm;
        String vmAppVersion = null;
        String vmBuildDate = null;
        String vmOssLicenses = null;

        // 0x3 covers a vm change or a full rebind; with a null vm the three strings stay null and
        // the text views are set to null. Example: after the first bind, setVm sets only 0x1, so
        // the texts refresh but the listener is not attached again.
        if ((dirtyFlags & 0x3L) != 0) {
                if (vm != null) {
                    vmOssLicenses = vm.ossLicenses;
                    vmBuildDate = vm.buildDate;
                    vmAppVersion = vm.appVersion;
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmAppVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmBuildDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmOssLicenses);
        }
    }

    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // The vm is read at click time, so a click while it is null does nothing.
        AboutVm vm = this.vm;
        boolean vmJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.events.emit(kotlin.Unit.INSTANCE);
        }
    }
}
