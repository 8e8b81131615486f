/*
 * Binds a LabelItem's label into the title TextView. setPage and invalidateAll set bits in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings later reads and clears
 * those flags in one locked step and, if either bit is set, writes the label to the view, or null
 * when no page is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvinix.refreshmediastore.R;

import app.ui.LabelItem;

public class PageBindingImpl extends PageBinding  {

  // bit 0: page changed, bit 1: full rebind
  public long mDirtyFlags;

  public PageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the layout's single bound view into an array, and index 0 of that array
    // is taken as the title TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private PageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[0]);
    this.mDirtyFlags = -1L;
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Overwrites the -1 with the full-rebind bit 2 and schedules the first bind.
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
  public void setPage(LabelItem Page) {
    this.mPage = Page;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 1 is the page, the id notifyPropertyChanged reports.
    if (1 == variableId) {
      setPage((LabelItem) variable);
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
    java.lang.String pageLabel = null;
    LabelItem page = mPage;

    // Mask 0x3 covers both bits, so a page change or a full rebind re-reads the label; for
    // example, flags 2 after construction pass here while the page is still null, which sets the
    // text to null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (page != null) {
          // read page.label
          pageLabel = page.label;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // show the label in the title view
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, pageLabel);
    }
  }
}
