package app.inject;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.device.PermissionRequester;
import app.device.ScanPreferences;
import app.ui.LogsFragment;
import app.ui.ResultFragment;
import app.ui.ScanFragment;

import com.ixvinix.refreshmediastore.App;
import com.ixvinix.refreshmediastore.ui.AboutActivity;
import com.ixvinix.refreshmediastore.ui.MainActivity;
import com.ixvinix.refreshmediastore.viewmodel.AboutVm;
import com.ixvinix.refreshmediastore.viewmodel.MainVm;

import e.q.t;
import e.q.w;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppComponent extends ViewComponent {

    public final g.a.a.c.d.a module;
    public final AppConstants viewModelModule;

    /**
     * viewModelCache ends up holding the PermissionRequester and permissionCache the
     * ScanPreferences. Each starts as its own g.b.c sentinel and is replaced on first use.
     */
    public volatile Object viewModelCache = new g.b.c();
    public volatile Object permissionCache = new g.b.c();

    public AppComponent(g.a.a.c.d.a module, AppConstants viewModelModule) {
        this.module = module;
        this.viewModelModule = viewModelModule;
    }

    @Override
    public g.a.a.c.a.b b() {
        return new ComponentBuilder();
    }

    @Override
    public void attach(App app) {
    }

    public final class ActivityScope extends FragmentComponent {

        /**
         * Held per ActivityScope, so each scope builds its own g.a.a.c.c.c.d_2 at most once.
         */
        public volatile Object componentCache = new g.b.c();

        public ActivityScope() {
        }

        @Override
        public g.a.a.c.a.a a() {
            return new ActivityHolder();
        }

        @Override
        public g.a.a.a b() {
            // Double-checked lazy creation; the sentinel marks "not yet created".
            Object instance = componentCache;
            if (instance instanceof g.b.c) {
                // Locking the sentinel works because each field has its own sentinel. Once it is
                // replaced, readers see the real object and skip the lock.
                synchronized (instance) {
                    instance = componentCache;
                    if (instance instanceof g.b.c) {
                        instance = new g.a.a.c.c.c.d_2();
                        g.b.a.a(componentCache, instance);
                        componentCache = instance;
                    }
                }
            }
            return (g.a.a.a) instance;
        }

        public final class ViewModelFactories extends ReceiverComponent {

            /**
             * mainProvider holds the AboutVm provider (id 0) and aboutProvider the MainVm provider
             * (id 1).
             */
            public volatile h.a.a<AboutVm> mainProvider;
            public volatile h.a.a<MainVm> aboutProvider;

            public ViewModelFactories(t owner) {
            }

            /**
             * Keys are fully qualified view-model class names and must match the key set built in
             * ActivityComponentBuilder.b(). Providers are cached without a lock; a race may create
             * two, but each holds only its id, so both behave alike.
             */
            @Override
            public Map<String, h.a.a<w>> a() {
                g.b.b providers = new g.b.b<>(2);
                h.a.a aboutVmProvider = mainProvider;
                if (aboutVmProvider == null) {
                    aboutVmProvider = new ViewModelProvider<>(0);
                    mainProvider = aboutVmProvider;
                }
                providers.a.put("com.ixvinix.refreshmediastore.viewmodel.AboutVm", aboutVmProvider);
                h.a.a mainVmProvider = aboutProvider;
                if (mainVmProvider == null) {
                    mainVmProvider = new ViewModelProvider<>(1);
                    aboutProvider = mainVmProvider;
                }
                providers.a.put("com.ixvinix.refreshmediastore.viewmodel.MainVm", mainVmProvider);
                return providers.a.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(providers.a);
            }

            public final class ViewModelProvider<T> implements h.a.a<T> {

                public final int id;

                public ViewModelProvider(int id) {
                    this.id = id;
                }

                // 0 builds the AboutVm, 1 the MainVm.
                @Override
                public T get() {
                    // Each call returns a new view model. All MainVm instances share one
                    // PermissionRequester and one ScanPreferences per AppComponent.
                    switch (id) {
                        case 1: {
                            Context context = f.b.b.c.a.T(AppComponent.this.module);
                            AppComponent appComponent = AppComponent.this;
                            Object requester = appComponent.viewModelCache;
                            if (requester instanceof g.b.c) {
                                synchronized (requester) {
                                    requester = appComponent.viewModelCache;
                                    if (requester instanceof g.b.c) {
                                        // viewModelModule must be non-null here, even though the
                                        // requester is built from the permission list alone.
                                        Objects.requireNonNull(appComponent.viewModelModule);
                                        // The requester is built for READ_EXTERNAL_STORAGE only.
                                        List list = f.b.b.c.a.M("android.permission.READ_EXTERNAL_STORAGE");
                                        requester = new PermissionRequester(list);
                                        g.b.a.a(appComponent.viewModelCache, requester);
                                        appComponent.viewModelCache = requester;
                                    }
                                }
                            }
                            PermissionRequester permissionRequester = (PermissionRequester) requester;
                            Object preferences = appComponent.permissionCache;
                            if (preferences instanceof g.b.c) {
                                synchronized (preferences) {
                                    preferences = appComponent.permissionCache;
                                    if (preferences instanceof g.b.c) {
                                        AppConstants constants = appComponent.viewModelModule;
                                        Context appContext = f.b.b.c.a.T(appComponent.module);
                                        // Fails fast if viewModelModule is null, even though
                                        // ScanPreferences is built from the context alone.
                                        Objects.requireNonNull(constants);
                                        i.i.c.h_2.d(appContext, "appContext");
                                        preferences = new ScanPreferences(appContext);
                                        g.b.a.a(appComponent.permissionCache, preferences);
                                        appComponent.permissionCache = preferences;
                                    }
                                }
                            }
                            ScanPreferences scanPreferences = (ScanPreferences) preferences;
                            return (T) new MainVm(context, permissionRequester, scanPreferences);
                        }
                        case 0:
                            return (T) new AboutVm(f.b.b.c.a.T(AppComponent.this.module));
                    }
                    // Any id other than 0 or 1 is a programming error.
                    throw new AssertionError(id);
                }
            }
        }

        public final class StateHolder implements g.a.a.c.a.d_2 {
            public t owner;

            public StateHolder() {
            }
        }

        public final class ActivityComponentBuilder extends ActivityComponent {

            public ActivityComponentBuilder(Activity activity) {
            }

            @Override
            public g.a.a.c.b.b b() {
                // Uses the application context of module.a; a null result fails immediately with
                // the message shown.
                Application application = (Application) AppComponent.this.module.a.getApplicationContext();
                Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                // These are the same two names as the provider map keys. With two entries the
                // result is an unmodifiable HashSet, so list order is not kept.
                ArrayList<String> list = new ArrayList<>(2);
                list.add("com.ixvinix.refreshmediastore.viewmodel.AboutVm");
                list.add("com.ixvinix.refreshmediastore.viewmodel.MainVm");
                Set<String> viewModelKeys = list.isEmpty() ?
                        Collections.<String>emptySet() :
                        list.size() == 1 ?
                                Collections.singleton(list.get(0)) :
                                Collections.unmodifiableSet(new HashSet<>(list));
                // A fresh StateHolder on every call, so no state is shared between calls.
                return new g.a.a.c.b.b(application, viewModelKeys, new StateHolder());
            }

            @Override
            public g.a.a.c.a.c d() {
                return new FragmentHolder();
            }

            @Override
            public void injectAboutActivity(AboutActivity instance) {
            }

            @Override
            public void injectMainActivity(MainActivity instance) {
            }

            public final class FragmentScope extends ServiceComponent {

                public FragmentScope(Fragment fragment) {
                }

                @Override
                public void injectListFragment(ResultFragment instance) {
                }

                @Override
                public void injectDetailFragment(ScanFragment instance) {
                }

                @Override
                public void injectFragment(LogsFragment instance) {
                }
            }

            public final class FragmentHolder implements g.a.a.c.a.c {
                public Fragment fragment;

                public FragmentHolder() {
                }
            }
        }

        public final class ActivityHolder implements g.a.a.c.a.a {
            public Activity activity;

            public ActivityHolder() {
            }
        }
    }

    public final class ComponentBuilder implements g.a.a.c.a.b {
        public ComponentBuilder() {
        }
    }
}
