/*
 * Injects a BaseAboutActivity through its generated component once its context is available,
 * casting the component to AboutActivityInjector and the activity to AboutActivity.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixvinix.refreshmediastore.ui.AboutActivity;

public class AboutContextListener implements OnContextAvailableListener {

  public final BaseAboutActivity activity;

  public AboutContextListener(BaseAboutActivity activity) {
    this.activity = activity;
  }

  // injects the activity once, when its context becomes available
  @Override
  public void onContextAvailable(Context context) {
    if (!this.activity.injected) {
      // The flag is set before injecting, so later context callbacks skip the injection.
      this.activity.injected = true;
      ((AboutActivityInjector) this.activity.generatedComponent()).injectAboutActivity((AboutActivity) this.activity);
    }
  }
}
