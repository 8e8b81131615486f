/*
 * Base of the error-label row binding: it exposes the row's TextView and current item, and leaves
 * storing the item to the generated subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.ErrorLabelItem;

/**
 * Abstract binding for a list row; the implementation shows mItem's label in labelView.
 */
public abstract class ErrorLabelBinding extends ViewDataBinding {

  public final TextView labelView;

  /**
   * Write it through setItem, so the change is marked and rebound.
   */
  public ErrorLabelItem mItem;

  public ErrorLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }

  public ErrorLabelItem getItem() {
    return mItem;
  }

  public abstract void setItem(ErrorLabelItem item);
}
