/*
 * Application component base: the attach hook plus the entry point that gives out
 * activity-retained component builders; AppComponent extends it.
 */
package app.inject;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponent implements AppHook, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
