/*
 * Fragment-level component type combining the three fragment injector interfaces with Hilt's
 * fragment component; FragmentScope extends it.
 */
package app.inject;

import dagger.hilt.internal.GeneratedComponent;

import app.ui.DetailFragmentInjector;
import app.ui.FragmentInjector;
import app.ui.ListFragmentInjector;

public abstract class ServiceComponent implements FragmentInjector, ListFragmentInjector, DetailFragmentInjector, dagger.hilt.android.components.FragmentComponent, GeneratedComponent {
}
