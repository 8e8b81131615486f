/*
 * Base of the navigation header binding: it holds the MainVm and offers a static bind for a header
 * view created outside data binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvinix.refreshmediastore.R;
import com.ixvinix.refreshmediastore.viewmodel.MainVm;

/**
 * Abstract binding for the main layout, which shows the view model's app title.
 */
public abstract class NavHeaderBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  public MainVm mMainVm;

  public NavHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMainVm(MainVm mainVm);

  /**
   * Binds a nav_header view inflated by NavigationView.
   */
  public static NavHeaderBinding bind(View view) {
    // The layout id sends this through the mapper to NavHeaderBindingImpl; a null component is
    // passed.
    return (NavHeaderBinding) bind(null, view, R.layout.nav_header);
  }
}
