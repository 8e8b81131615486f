/*
 * Base for view-model provider maps; AppComponent.ActivityScope.ViewModelFactories extends it.
 */
package app.inject;

import dagger.hilt.internal.GeneratedComponent;

import viewmodel.factory.KeyedViewModelFactory;

public abstract class ReceiverComponent implements KeyedViewModelFactory.ProviderMap, GeneratedComponent {
}
