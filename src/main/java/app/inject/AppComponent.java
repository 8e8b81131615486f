/*
 * Application-wide Dagger/Hilt component that wires the app's scopes and view models. Builders
 * chain downward: ComponentBuilder makes an ActivityScope, whose ActivityHolder makes an
 * ActivityComponentBuilder, whose FragmentHolder makes a FragmentScope. For view models,
 * ActivityComponentBuilder returns a FactoryCreator holding the application, the two view-model
 * class names and a StateHolder; StateHolder.build yields ViewModelFactories, whose providers
 * build AboutVm and MainVm. The PermissionRequester and ScanPreferences that MainVm needs are
 * cached on the AppComponent itself, so every scope and every MainVm of one component shares the
 * same two objects.
 */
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

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import javax.inject.Provider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import viewmodel.factory.FactoryCreator;
import viewmodel.factory.KeyedViewModelFactory;
import viewmodel.provider.ProviderRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppComponent extends ViewComponent {

    /**
     * Source of the application Context; every view model and the ScanPreferences get their
     * Context from here.
     */
    public final ApplicationContextModule module;
    /**
     * None of its members are read here, but it must be non-null, or building either cached object
     * throws NullPointerException.
     */
    public final AppConstants viewModelModule;

    /**
     * requesterCache ends up holding the PermissionRequester and preferencesCache the
     * ScanPreferences. Each starts as its own MemoizedSentinel and is replaced on first use.
     */
    public volatile Object requesterCache = new MemoizedSentinel();
    public volatile Object preferencesCache = new MemoizedSentinel();

    public AppComponent(ApplicationContextModule module, AppConstants viewModelModule) {
        this.module = module;
        this.viewModelModule = viewModelModule;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call gives a new builder, and each build gives a new ActivityScope with its own
        // retained-lifecycle cache.
        return new ComponentBuilder();
    }

    /**
     * Called from BaseApplication.onCreate; it does nothing, so the component needs no set-up from
     * the App instance.
     */
    @Override
    public void attach(App app) {
    }

    /**
     * Activity-retained scope: holds the retained lifecycle and is the enclosing instance of the
     * activity builders and of the view-model StateHolder, so all of those belong to this scope.
     */
    public final class ActivityScope extends FragmentComponent {

        /**
         * Held per ActivityScope, so each scope builds its own retained lifecycle at most once.
         */
        public volatile Object componentCache = new MemoizedSentinel();

        public ActivityScope() {
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Returns a new holder on each call; the activity is given through activity(...)
            // before build.
            return new ActivityHolder();
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Double-checked lazy creation; the sentinel marks "not yet created".
            Object instance = componentCache;
            // Locks on the sentinel itself; the re-read inside the lock makes a second thread
            // return the object the first one stored instead of creating another.
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = componentCache;
                    if (instance instanceof MemoizedSentinel) {
                        instance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        // Dagger's reentrancy check throws if creating the lifecycle had already
                        // stored a different object in the cache.
                        DoubleCheck.reentrantCheck(componentCache, instance);
                        componentCache = instance;
                    }
                }
            }
            return (ActivityRetainedLifecycle) instance;
        }

        /**
         * View-model provider map for one SavedStateHandle; the handle is accepted but not stored,
         * and the two provider fields are filled on first use.
         */
        public final class ViewModelFactories extends ReceiverComponent {

            /**
             * aboutProvider holds the AboutVm provider (id 0) and mainProvider the MainVm provider
             * (id 1).
             */
            public volatile Provider<AboutVm> aboutProvider;
            public volatile Provider<MainVm> mainProvider;

            public ViewModelFactories(SavedStateHandle handle) {
            }

            /**
             * Keys are fully qualified view-model class names and must match the key set built in
             * ActivityComponentBuilder.getHiltInternalFactoryFactory(). Providers are cached without a lock; a race may create
             * two, but each holds only its id, so both behave alike.
             */
            @Override
            public Map<String, Provider<ViewModel>> getProviders() {
                MapBuilder providers = MapBuilder.newMapBuilder(2);
                Provider aboutVmProvider = aboutProvider;
                if (aboutVmProvider == null) {
                    aboutVmProvider = new ViewModelProvider<>(0);
                    aboutProvider = aboutVmProvider;
                }
                // Once a provider is cached, later calls put the same provider object in the map,
                // while each provider.get still makes a new view model.
                providers.put("com.ixvinix.refreshmediastore.viewmodel.AboutVm", aboutVmProvider);
                Provider mainVmProvider = mainProvider;
                if (mainVmProvider == null) {
                    mainVmProvider = new ViewModelProvider<>(1);
                    mainProvider = mainVmProvider;
                }
                providers.put("com.ixvinix.refreshmediastore.viewmodel.MainVm", mainVmProvider);
                return providers.build();
            }

            /**
             * Provider chosen by an integer id; get builds the view model for that id and returns
             * a new instance on every call.
             */
            public final class ViewModelProvider<T> implements Provider<T> {

                public final int id;

                public ViewModelProvider(int id) {
                    this.id = id;
                }

                // 0 builds the AboutVm, 1 the MainVm.
                @Override
                public T get() {
                    switch (id) {
                        case 1: {
                            // Case 1 resolves, in order, the application Context, the shared
                            // PermissionRequester and the shared ScanPreferences, then passes all
                            // three to a new MainVm.
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.module);
                            AppComponent appComponent = AppComponent.this;
                            Object requester = appComponent.requesterCache;
                            // Same double-checked pattern as the retained lifecycle, but on
                            // AppComponent fields, so one requester serves every scope.
                            if (requester instanceof MemoizedSentinel) {
                                synchronized (requester) {
                                    requester = appComponent.requesterCache;
                                    if (requester instanceof MemoizedSentinel) {
                                        // Throws NullPointerException if the constants module is
                                        // null, before any requester exists.
                                        Objects.requireNonNull(appComponent.viewModelModule);
                                        // The requester is built for the external-storage read
                                        // permission alone.
                                        List list = CollectionsKt.listOf("android.permission.READ_EXTERNAL_STORAGE");
                                        requester = new PermissionRequester(list);
                                        // Throws if a recursive build has already stored a
                                        // different requester.
                                        DoubleCheck.reentrantCheck(appComponent.requesterCache, requester);
                                        appComponent.requesterCache = requester;
                                    }
                                }
                            }
                            PermissionRequester permissionRequester = (PermissionRequester) requester;
                            Object preferences = appComponent.preferencesCache;
                            if (preferences instanceof MemoizedSentinel) {
                                synchronized (preferences) {
                                    preferences = appComponent.preferencesCache;
                                    if (preferences instanceof MemoizedSentinel) {
                                        AppConstants constants = appComponent.viewModelModule;
                                        Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module);
                                        Objects.requireNonNull(constants);
                                        // Throws, naming appContext, if the module gives a null
                                        // Context; the cache then stays the sentinel and the next
                                        // call tries again.
                                        Intrinsics.checkNotNullParameter(appContext, "appContext");
                                        // ScanPreferences receives the module's application
                                        // Context, not an activity.
                                        preferences = new ScanPreferences(appContext);
                                        DoubleCheck.reentrantCheck(appComponent.preferencesCache, preferences);
                                        appComponent.preferencesCache = preferences;
                                    }
                                }
                            }
                            ScanPreferences scanPreferences = (ScanPreferences) preferences;
                            return (T) new MainVm(context, permissionRequester, scanPreferences);
                        }
                        case 0:
                            // AboutVm needs only the application Context, so nothing is cached for
                            // it.
                            return (T) new AboutVm(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.module));
                    }
                    // getProviders creates only ids 0 and 1; any other id ends here.
                    throw new AssertionError(id);
                }
            }
        }

        /**
         * Builder handed to FactoryCreator: savedStateHandle stores the handle and returns this
         * for chaining, and build makes a new ViewModelFactories from it. As an inner class of
         * ActivityScope, its factories belong to that scope.
         */
        public final class StateHolder implements ProviderRegistry {
            public SavedStateHandle handle;

            public StateHolder() {
            }

            @Override
            public ProviderRegistry savedStateHandle(SavedStateHandle handle) {
                this.handle = handle;
                return this;
            }

            @Override
            public KeyedViewModelFactory.ProviderMap build() {
                return new ViewModelFactories(handle);
            }
        }

        /**
         * Activity-level component; the Activity passed in is not kept, and both inject methods do
         * nothing.
         */
        public final class ActivityComponentBuilder extends ActivityComponent {

            public ActivityComponentBuilder(Activity activity) {
            }

            @Override
            public FactoryCreator getHiltInternalFactoryFactory() {
                // Uses the application context of the module; a null result fails immediately with
                // the message shown.
                Application application = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.module).getApplicationContext();
                Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                ArrayList<String> list = new ArrayList<>(2);
                list.add("com.ixvinix.refreshmediastore.viewmodel.AboutVm");
                list.add("com.ixvinix.refreshmediastore.viewmodel.MainVm");
                // With these two names the size-two branch is taken, giving an unmodifiable
                // HashSet; the empty and singleton branches are not reached with this list.
                Set<String> viewModelKeys = list.isEmpty() ?
                        Collections.<String>emptySet() :
                        list.size() == 1 ?
                                Collections.singleton(list.get(0)) :
                                Collections.unmodifiableSet(new HashSet<>(list));
                // Each call passes a fresh StateHolder, so each factory creator builds its own
                // provider maps.
                return new FactoryCreator(application, viewModelKeys, new StateHolder());
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                // Returns a new holder on each call; build uses the fragment set last, or null if
                // none was set.
                return new FragmentHolder();
            }

            @Override
            public void injectAboutActivity(AboutActivity instance) {
            }

            @Override
            public void injectMainActivity(MainActivity instance) {
            }

            /**
             * Fragment-level component; the fragment is not kept, and its three inject methods do
             * nothing.
             */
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

            public final class FragmentHolder implements FragmentComponentBuilder {
                public Fragment fragment;

                public FragmentHolder() {
                }

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentScope build() {
                    return new FragmentScope(fragment);
                }
            }
        }

        /**
         * Builder returned by activityComponentBuilder; build wraps the activity set last, or null
         * if none was set.
         */
        public final class ActivityHolder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            public Activity activity;

            public ActivityHolder() {
            }

            @Override
            public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponentBuilder build() {
                return new ActivityComponentBuilder(activity);
            }
        }
    }

    /**
     * Returned by retainedComponentBuilder; each build makes a new ActivityScope, so retained
     * lifecycles are not shared between builds.
     */
    public final class ComponentBuilder implements ActivityRetainedComponentBuilder {
        public ComponentBuilder() {
        }

        @Override
        public ActivityScope build() {
            return new ActivityScope();
        }
    }
}
