package app.ui;

/**
 * The component from ListFragmentBase.generatedComponent() is cast to this to inject ResultFragment.
 */
public interface ListFragmentInjector {
  void injectListFragment(ResultFragment resultFragment);
}
