/*
 * Abstract data binding for a page layout; it exposes the bound title TextView and the current
 * LabelItem, and leaves setPage to subclasses, which schedule the rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.LabelItem;

public abstract class PageBinding extends ViewDataBinding {

  public final TextView titleView;

  public LabelItem mPage;

  public PageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public LabelItem getPage() {
    return mPage;
  }

  public abstract void setPage(LabelItem page);
}
