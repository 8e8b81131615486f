package app.ui;

import com.ixvinix.refreshmediastore.ui.MainActivity;

/**
 * The component from BaseMainActivity.generatedComponent() is cast to this to inject MainActivity.
 */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
