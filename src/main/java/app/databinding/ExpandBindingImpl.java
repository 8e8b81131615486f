/*
 * Binds an ExpandItem to a panel row. The label LiveData goes to labelView, the isExpanded
 * LiveData to a minus or plus sign, and a click on the row to the item's onClick. setItem and the
 * LiveData callbacks in onFieldChange set dirty bits and request a rebind. executeBindings takes
 * the flags under the lock, re-registers both LiveData of the current item and rewrites both
 * texts. The registrations deliver changes only when the binding has a lifecycle owner.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.listener.ItemClickListener;
import app.ui.ExpandItem;

import com.ixvinix.refreshmediastore.R;

public class ExpandBindingImpl extends ExpandBinding implements ItemClickListener.ItemClickCallback {

  /**
   * Bit 0x1 means the label changed, 0x2 isExpanded, 0x4 the item, and 0x8 a full rebind.
   */
  public long mDirtyFlags = -1L;
  public final LinearLayout mboundView0;
  public final View.OnClickListener mCallback1;

  public ExpandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three views are mapped: index 0 is the row layout, 1 the label and 2 the state sign.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private ExpandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local field slots, one per observed LiveData.
    super(bindingComponent, root, 2, (TextView) bindings[1], (TextView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.labelView.setTag(null);
    this.stateView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Built once, and attached to the row on the full rebind only, since it never changes.
    this.mCallback1 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
  public void setItem(ExpandItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 1 is the item, the id notifyPropertyChanged reports.
    if (1 == variableId) {
      setItem((ExpandItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the label, slot 1 isExpanded, both registered in executeBindings().
    if (fieldId == 0) {
      synchronized(this) {
        // The slot picks the bit: an isExpanded change arrives with slot 1 and sets 0x2.
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ExpandItem item = mItem;
    LiveData<String> itemLabel = null;
    LiveData<Boolean> itemIsExpanded = null;

    // Any of the four bits redoes both texts, and re-registering moves the observation to the new
    // item's LiveData. A null item drops both registrations, showing no label and a plus.
    if ((dirtyFlags & 0xfL) != 0) {
        if (item != null) {
          itemLabel = item.getLabel();
          itemIsExpanded = item.isExpanded();
        }
        updateLiveDataRegistration(0, itemLabel);
        updateLiveDataRegistration(1, itemIsExpanded);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView,
            itemLabel != null ? itemLabel.getValue() : null);
        // An expanded panel shows a minus, a collapsed one a plus.
        this.stateView.setText(itemIsExpanded != null && ViewDataBinding.safeUnbox(itemIsExpanded.getValue()) ? "\u2212" : "+");
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int position, View callbackArg_0) {
    // Clicks before an item is set are dropped.
    ExpandItem item = this.mItem;
    if (item != null) {
      // MainVm's panels pass toggle here, which flips the panel's state and rebuilds the list.
      item.getOnClick().invoke();
    }
  }
}
