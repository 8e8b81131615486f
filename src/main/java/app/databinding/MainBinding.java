package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvinix.refreshmediastore.viewmodel.MainVm;

/**
 * Abstract binding for the main layout, which shows the view model's app title.
 */
public abstract class MainBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  public MainVm mMainVm;

  public MainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMainVm(MainVm mainVm);
}
