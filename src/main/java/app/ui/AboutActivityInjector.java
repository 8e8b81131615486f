package app.ui;

import com.ixvinix.refreshmediastore.ui.AboutActivity;

/**
 * The object returned by BaseAboutActivity.e() is cast to this to inject the activity.
 */
public interface AboutActivityInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
