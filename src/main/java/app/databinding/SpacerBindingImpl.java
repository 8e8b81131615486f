/*
 * Binding for a layout whose root is a Space view, with no data bound to it. The constructor and
 * invalidateAll mark the layout dirty and request a rebind. executeBindings only resets the flags,
 * so hasPendingBindings turns false after each pass.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import com.ixvinix.refreshmediastore.R;

import app.ui.SpaceItem;

public class SpacerBindingImpl extends SpacerBinding  {

  public final Space mboundView0;

  public long mDirtyFlags;

  public SpacerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private SpacerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // -1 sets every dirty bit; invalidateAll below then narrows it to the full-rebind bit 2.
    this.mDirtyFlags = -1L;
    // The root Space is the only mapped binding, at index 0.
    mboundView0 = ((Space) bindings[0]);
    this.mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    // requestRebind leads to executeBindings, which here only clears the flags.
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
  public void setItem(SpaceItem Item) {
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 1 is the item, as in the other item bindings.
    if (1 == variableId) {
      setItem((SpaceItem) variable);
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
    // nothing is bound, only the dirty flags are cleared
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
