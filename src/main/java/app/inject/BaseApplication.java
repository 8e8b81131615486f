/*
 * Application base that owns the app-wide dependency component. A Hilt ApplicationComponentManager
 * builds an AppComponent from an ApplicationContextModule over this application and a new
 * AppConstants. onCreate hands the application to that component before the platform's normal
 * start-up.
 */
package app.inject;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Application;

import com.ixvinix.refreshmediastore.App;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager component = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseApplication.this), new AppConstants());
        }
    });

    @Override
    public final Object generatedComponent() {
        return component.generatedComponent();
    }

    /**
     * The running class must be App or a subclass of it, or the cast in the attach call throws
     * ClassCastException; attach runs before super.onCreate.
     */
    @Override
    public void onCreate() {
        ((AppHook) component.generatedComponent()).attach((App) this);
        super.onCreate();
    }
}
