/*
 * Shows an ErrorLabelItem's label in the row's TextView. setItem stores the item, sets dirty bit
 * 0x1 and requests a rebind. executeBindings later takes and clears the flags under the lock and,
 * if either bit is set, copies item.label into the view. The label is a plain field, so nothing is
 * observed, and edits to it show only after the next setItem or invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvinix.refreshmediastore.R;

import app.ui.ErrorLabelItem;

public class ErrorLabelBindingImpl extends ErrorLabelBinding  {

  // bit 0: item changed, bit 1: full rebind
  public long mDirtyFlags;

  public ErrorLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Exactly one view is mapped, and index 0 is the label TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private ErrorLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[0]);
    this.mDirtyFlags = -1L;
    this.labelView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 2 replaces the -1 set in the constructor, so the first pass runs with only the
        // full-rebind bit.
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
  public void setItem(ErrorLabelItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 1 is the item, the id notifyPropertyChanged reports.
    if (1 == variableId) {
      setItem((ErrorLabelItem) variable);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemLabel = null;
    ErrorLabelItem item = mItem;

    // Mask 0x3 covers both bits: after setItem(null) the flags are 0x1 and the label is set to
    // null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          itemLabel = item.label;
        }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, itemLabel);
    }
  }
}
