/*
 * Activity-level component type. It combines the injector interfaces for MainActivity and
 * AboutActivity with Hilt's activity component and fragment-builder entry point, and adds the
 * accessor for the view-model factory creator.
 */
package app.inject;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import viewmodel.factory.FactoryCreator;

import app.ui.AboutActivityInjector;
import app.ui.MainActivityInjector;

public abstract class ActivityComponent implements MainActivityInjector, AboutActivityInjector, dagger.hilt.android.components.ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {

    /**
     * The factory creator that Base*Activity builds its default view-model factory from.
     */
    public abstract FactoryCreator getHiltInternalFactoryFactory();
}
