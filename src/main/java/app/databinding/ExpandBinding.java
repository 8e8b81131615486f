/*
 * Base of the expandable panel row: it exposes the label and state TextViews and the current
 * ExpandItem, and the subclass stores the item and binds its LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.ExpandItem;

/**
 * Abstract binding for a panel row: its label, whether it is expanded, and a click that toggles it.
 */
public abstract class ExpandBinding extends ViewDataBinding {

  public final TextView labelView;

  public final TextView stateView;

  /**
   * Assign it through the subclass's setItem, which marks bit 0x4 and requests a rebind.
   */
  public ExpandItem mItem;

  public ExpandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView, TextView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.stateView = stateView;
  }

  public ExpandItem getItem() {
    return mItem;
  }

  public abstract void setItem(ExpandItem item);
}
