/*
 * Builder-style: savedStateHandle returns a registry so calls chain, and build then yields a
 * KeyedViewModelFactory.ProviderMap.
 */
package viewmodel.provider;

import androidx.lifecycle.SavedStateHandle;

import viewmodel.factory.KeyedViewModelFactory;

/**
 * Builds the view-model providers for one saved state handle.
 */
public interface ProviderRegistry {

    ProviderRegistry savedStateHandle(SavedStateHandle handle);

    KeyedViewModelFactory.ProviderMap build();
}
