/*
 * Shows MainVm.appTitle in the navigation header's TextView. setMainVm stores the view model, sets
 * dirty bit 0x1 and requests a rebind. executeBindings copies the title into the view when either
 * bit is set. Since appTitle is a plain String, no field is observed, and the header changes only
 * when the view model is set again or everything is invalidated.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvinix.refreshmediastore.R;
import com.ixvinix.refreshmediastore.viewmodel.MainVm;

public class NavHeaderBindingImpl extends NavHeaderBinding  {

  /**
   * The root layout, mapped only so its tag can be cleared.
   */
  public final LinearLayout mboundView0;

  public final TextView mboundView1;

  // bit 0: mainVm changed, bit 1: full rebind
  public long mDirtyFlags;

  public NavHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two views are mapped: index 0 is the root layout and index 1 the title text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private NavHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local slots: nothing is observed, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0);
    // All bits set until invalidateAll below replaces them with the full-rebind bit (2).
    this.mDirtyFlags = -1L;
    mboundView0 = ((LinearLayout) bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((TextView) bindings[1]);
    this.mboundView1.setTag(null);
    // Storing this under R.id.dataBinding lets the data binding library find this binding again
    // from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, since a full rebind also covers a pending view model
        // change.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setMainVm(MainVm MainVm) {
    this.mMainVm = MainVm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // This binding reports the view model as property 2, the same id setVariable accepts; the row
    // bindings use 1 for their item.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 2 is the mainVm, the id notifyPropertyChanged reports.
    if (2 == variableId) {
      setMainVm((MainVm) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared under the lock, so a setMainVm during binding sets bit 0 again
      // and requests another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String mainVmAppTitle = null;
    // The field is read after the flags are taken, so a pass always binds the latest view model.
    MainVm mainVm = mMainVm;

    // Either bit (mask 0x3) rebinds, and with no view model the title is set to null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (mainVm != null) {
          // read mainVm.appTitle
          mainVmAppTitle = mainVm.appTitle;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // show the title in the text view
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mainVmAppTitle);
    }
  }
}
