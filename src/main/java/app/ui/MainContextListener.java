package app.ui;

import android.content.Context;

import com.ixvinix.refreshmediastore.ui.MainActivity;

public class MainContextListener implements e.a.d.b {

  public final BaseMainActivity activity;

  public MainContextListener(BaseMainActivity activity) {
    this.activity = activity;
  }

  // injects the activity once, when its context becomes available
  @Override
  public void a(Context context) {
    // The flag is set before injecting, so a repeated context callback never injects twice.
    if (!this.activity.injected) {
      this.activity.injected = true;
      ((MainActivityInjector) this.activity.e()).injectMainActivity((MainActivity) this.activity);
    }
  }
}
