package app.inject;

import android.app.Application;

import com.ixvinix.refreshmediastore.App;

public abstract class BaseApplication extends Application implements g.a.b.b {

    public final g.a.a.c.c.d_2 component = new g.a.a.c.c.d_2(new g.a.a.c.c.e_2() {});

    @Override
    public final Object e() {
        return component.e();
    }

    /**
     * attach runs before super.onCreate, so the component is hooked up ahead of the base
     * Application creation step.
     */
    @Override
    public void onCreate() {
        ((AppHook) component.e()).attach((App) this);
        super.onCreate();
    }
}
