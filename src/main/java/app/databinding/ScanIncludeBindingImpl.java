/*
 * Binds the Scan tab's included layout to MainVm. The progress bar and the scan button's enabled
 * state follow isScanning, and eight TextViews follow the eight text LiveData that texts(vm)
 * lists. Each LiveData has its own local slot and dirty bit, so onFieldChange marks just that
 * slot. executeBindings then redoes only the views whose bits are set, unless the vm changed or a
 * full rebind was asked for. A click on the button starts a scan through the vm.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.listener.ItemClickListener;
import app.ui.ViewVisibility;

import com.ixvinix.refreshmediastore.R;
import com.ixvinix.refreshmediastore.viewmodel.MainVm;

public class ScanIncludeBindingImpl extends ScanIncludeBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Bit n (0 to 8) means the LiveData in slot n changed: slot 0 is isScanning, slots 1 to 8 the
     * texts. 0x200 means the vm changed and 0x400 a full rebind.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final Button mboundView1;
    // Views 3 to 10, in the order of texts(vm).
    public final TextView[] mboundTexts = new TextView[8];
    public final View.OnClickListener mCallback1;

    public ScanIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven views are mapped: index 0 the root layout, 1 the button, 2 the progress bar and 3
        // to 10 the texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    // Takes the views already mapped from the layout.
    private ScanIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local slots: 0 for isScanning and 1 to 8 for the texts, matching dirty bits 0x1 to
        // 0x100.
        super(bindingComponent, root, 9
                , (ProgressBar) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar.setTag(null);
        for (int i = 0; i < mboundTexts.length; i++) {
            mboundTexts[i] = (TextView) bindings[3 + i];
            mboundTexts[i].setTag(null);
        }
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    // The texts MediaScanTask and the scan listener set, in the order of views 3 to 10.
    public static LiveData<?>[] texts(MainVm vm) {
        // Array position i is bound to slot i + 1 and view 3 + i, so reordering the array moves
        // texts between views. With eight entries the top slot bit is 0x100, just under the vm bit
        // 0x200.
        return new LiveData<?>[] {vm.imagesInStoreText, vm.audioInStoreText, vm.videoInStoreText,
                vm.dirFoundText, vm.mediaFoundText, vm.mediaHandedText, vm.foundSummary,
                vm.noFilesMessage};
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
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // For example, dirFoundText (position 3) arrives as slot 4 and sets 0x10, and
                    // the next pass rewrites only the fourth text view.
                    mDirtyFlags |= 1L << localFieldId;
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
            // Bit 0x200 forces every slot to be re-registered against the new vm's LiveData.
            mDirtyFlags |= 0x200L;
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
        MainVm vm = this.vm;
        // Without a vm every text slot gets null, which drops its registration and blanks the
        // view.
        LiveData<?>[] texts = vm != null ? texts(vm) : new LiveData<?>[mboundTexts.length];
        LiveData<Boolean> vmIsScanning = vm != null ? vm.isScanning : null;

        // Every slot is re-registered on a vm change or a full rebind; otherwise only the slots
        // that changed are read again.
        boolean all = (dirtyFlags & 0x600L) != 0;
        if (all || (dirtyFlags & 0x1L) != 0) {
            updateLiveDataRegistration(0, vmIsScanning);
            // safeUnbox turns a null value into false, so with no vm or no value the button stays
            // enabled.
            boolean scanning = vmIsScanning != null && ViewDataBinding.safeUnbox(vmIsScanning.getValue());
            // While a scan runs the progress bar shows and the button is disabled.
            ViewVisibility.setVisibleOrInvisible(this.progressBar, scanning);
            this.mboundView1.setEnabled(!scanning);
        }
        for (int i = 0; i < texts.length; i++) {
            if (all || (dirtyFlags & (1L << (i + 1))) != 0) {
                updateLiveDataRegistration(i + 1, texts[i]);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundTexts[i],
                        texts[i] != null ? (CharSequence) texts[i].getValue() : null);
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The final click listener is attached on the full rebind only.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // The scan button; clicks before a vm is set are dropped.
        MainVm vm = this.vm;
        if (vm != null) {
            // startScan sets isScanning to true, which disables this button on the next pass.
            vm.startScan();
        }
    }
}
