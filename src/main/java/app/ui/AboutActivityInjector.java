package app.ui;

import com.ixvinix.refreshmediastore.ui.AboutActivity;

/**
 * The component from BaseAboutActivity.generatedComponent() is cast to this to inject the activity.
 */
public interface AboutActivityInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
