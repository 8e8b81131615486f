/*
 * Shows a FileItem's label in its row. setItem records the item with dirty bit 0x1 and asks for a
 * rebind. executeBindings swaps the flags for zero under the lock and, when either bit is set,
 * writes item.label (or null when there is no item) to the TextView. No LiveData is observed, so
 * label edits appear only on the next setItem or invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvinix.refreshmediastore.R;

import app.ui.FileItem;

public class FileBindingImpl extends FileBinding  {

  // bit 0: item changed, bit 1: full rebind
  public long mDirtyFlags;

  public FileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Maps a single view; index 0 is the label TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private FileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local field slots: onFieldChange has nothing to report and returns false.
    super(bindingComponent, root, 0, (TextView) bindings[0]);
    this.mDirtyFlags = -1L;
    this.labelView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public void setItem(FileItem Item) {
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
      setItem((FileItem) variable);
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
      // Clearing under the lock means a setItem during the pass sets 0x1 again and queues another
      // pass.
      mDirtyFlags = 0;
    }
    java.lang.String itemLabel = null;
    FileItem item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          itemLabel = item.label;
        }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, itemLabel);
    }
  }
}
