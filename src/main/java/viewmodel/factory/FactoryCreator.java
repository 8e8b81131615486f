package viewmodel.factory;

import android.app.Application;
import android.os.Bundle;

import e.q.u;
import e.q.y;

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
  public final y.b createFactory(
    e.w.c owner,
    Bundle defaultArgs,
    y.b delegateFactory) {
    // A supplied delegate factory is used as is. Only when it is null is u built from the
    // application, owner and default arguments.
    y.b factory = delegateFactory == null ? new u(application, owner, defaultArgs) : delegateFactory;
    return new KeyedViewModelFactory(owner, defaultArgs, keys, factory, registry);
  }
}
