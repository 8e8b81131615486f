package viewmodel.factory;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import viewmodel.provider.ProviderRegistry;

import java.util.Set;

public final class FactoryCreator {
  public final Application application;

  public final Set<String> keys;

  public final ProviderRegistry registry;

  public FactoryCreator(Application application,
                 Set<String> keys,
                 ProviderRegistry registry) {
    this.application = application;
    this.keys = keys;
    this.registry = registry;
  }

  /**
   * Every call returns a new KeyedViewModelFactory that shares this creator's keys.
   */
  public final ViewModelProvider.Factory createFactory(
    SavedStateRegistryOwner owner,
    Bundle defaultArgs,
    ViewModelProvider.Factory delegateFactory) {
    // A supplied delegate factory is used as is. Only when it is null is a SavedStateViewModelFactory built from the
    // application, owner and default arguments.
    ViewModelProvider.Factory factory = delegateFactory == null ? new SavedStateViewModelFactory(application, owner, defaultArgs) : delegateFactory;
    return new KeyedViewModelFactory(owner, defaultArgs, keys, factory, registry);
  }
}
