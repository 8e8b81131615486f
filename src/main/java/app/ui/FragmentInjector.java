package app.ui;

/**
 * The component from ContentFragmentBase.generatedComponent() is cast to this to inject LogsFragment.
 */
public interface FragmentInjector {
  void injectFragment(LogsFragment logsFragment);
}
