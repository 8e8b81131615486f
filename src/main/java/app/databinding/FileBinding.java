/*
 * Base of the file row binding: it exposes the row's TextView and current FileItem, leaving the
 * subclass to store the item and bind it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.FileItem;

/**
 * Abstract binding for a list row; the implementation shows mItem's label in labelView.
 */
public abstract class FileBinding extends ViewDataBinding {

  public final TextView labelView;

  /**
   * Change it through setItem so the row is marked for rebinding.
   */
  public FileItem mItem;

  public FileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }

  public FileItem getItem() {
    return mItem;
  }

  public abstract void setItem(FileItem item);
}
