package app.ui;

/**
 * The component from ContentFragmentBase.e() is cast to this to inject LogsFragment.
 */
public interface FragmentInjector {
  void injectFragment(LogsFragment logsFragment);
}
