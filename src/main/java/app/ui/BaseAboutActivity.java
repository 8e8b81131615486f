/*
 * Base for AboutActivity. Its constructor registers a listener that injects the activity once its
 * context exists. The Hilt component manager is built on first use, and the view-model factory
 * comes from that component, with the intent extras and the default factory passed to it.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.inject.ActivityComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseAboutActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public BaseAboutActivity() {
    addOnContextAvailableListener(new AboutContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the fast path skip the lock, and the second
    // check stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ((ActivityComponent) generatedComponent()).getHiltInternalFactoryFactory().createFactory(
        this, getIntent().getExtras(), super.getDefaultViewModelProviderFactory());
  }
}
