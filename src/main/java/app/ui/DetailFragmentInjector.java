package app.ui;

/**
 * The component from DetailFragmentBase.generatedComponent() is cast to this to inject ScanFragment.
 */
public interface DetailFragmentInjector {
  void injectDetailFragment(
      ScanFragment detailFragment);
}
