/*
 * Abstract data binding for a spacer layout; it declares no bound views besides the root, and
 * callers hand it a SpaceItem through the abstract setItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.SpaceItem;

public abstract class SpacerBinding extends ViewDataBinding {

  public SpacerBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Always null: the item is not kept.
   */
  public SpaceItem getItem() {
    return null;
  }

  public abstract void setItem(SpaceItem item);
}
