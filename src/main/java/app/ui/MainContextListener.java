/*
 * Injects a BaseMainActivity through its generated component once its context is available,
 * casting the component to MainActivityInjector and the activity to MainActivity.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixvinix.refreshmediastore.ui.MainActivity;

public class MainContextListener implements OnContextAvailableListener {

  public final BaseMainActivity activity;

  public MainContextListener(BaseMainActivity activity) {
    this.activity = activity;
  }

  // injects the activity once, when its context becomes available
  @Override
  public void onContextAvailable(Context context) {
    if (!this.activity.injected) {
      // The flag is set before injecting, so later context callbacks skip the injection.
      this.activity.injected = true;
      ((MainActivityInjector) this.activity.generatedComponent()).injectMainActivity((MainActivity) this.activity);
    }
  }
}
