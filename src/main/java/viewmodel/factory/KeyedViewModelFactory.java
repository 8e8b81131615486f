/*
 * Chooses a factory for each ViewModel class by its fully qualified name: names in keys go through
 * a saved-state factory that asks the registry, given the request's SavedStateHandle, for a
 * provider map, and every other class goes to the fallback factory.
 */
package viewmodel.factory;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import javax.inject.Provider;

import viewmodel.provider.ProviderRegistry;

import java.util.Map;
import java.util.Set;

public final class KeyedViewModelFactory implements ViewModelProvider.Factory {
	public final Set<String> keys;

	public final ViewModelProvider.Factory fallbackFactory;

	public final AbstractSavedStateViewModelFactory savedStateFactory;

	public interface ProviderMap {
		Map<String, Provider<ViewModel>> getProviders();
	}

	public KeyedViewModelFactory(
		SavedStateRegistryOwner owner,
		Bundle defaultArgs,
		Set<String> keys,
		ViewModelProvider.Factory factory,
		ProviderRegistry registry) {
		this.keys = keys;
		this.fallbackFactory = factory;
		// The saved-state base class supplies a SavedStateHandle bound to owner and defaultArgs;
		// each call builds a new provider map from the registry.
		this.savedStateFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
			@Override
			protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
				// Only names in keys reach here, and the provider map holds each of them.
				return (T) registry.savedStateHandle(handle).build().getProviders().get(modelClass.getName()).get();
			}
		};
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		// Matching uses the fully qualified class name, such as a.b.FooVm, which is also the key
		// into the provider map.
		if (keys.contains(modelClass.getName())) {
			return savedStateFactory.create(modelClass);
		}
		return fallbackFactory.create(modelClass);
	}
}
