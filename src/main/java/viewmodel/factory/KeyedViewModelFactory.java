package viewmodel.factory;

import android.os.Bundle;

import e.q.w;
import e.q.y;

import viewmodel.provider.ProviderRegistry;

import java.util.Map;
import java.util.Set;

public final class KeyedViewModelFactory implements y.b {
	public final Set<String> keys;

	public final y.b fallbackFactory;

	public final e.q.a savedStateFactory;

	public interface ProviderMap {
		Map<String, h.a.a<w>> getProviders();
	}

	public KeyedViewModelFactory(
		e.w.c owner,
		Bundle defaultArgs,
		Set<String> keys,
		y.b factory,
		ProviderRegistry registry) {
		this.keys = keys;
		this.fallbackFactory = factory;
		this.savedStateFactory = new e.q.a(owner, defaultArgs) {};
	}

	@Override
	public <T extends w> T a(Class<T> modelClass) {
		// Matching uses the fully qualified class name. Only classes named in keys go to
		// savedStateFactory, and everything else goes to fallbackFactory.
		if (keys.contains(modelClass.getName())) {
			return savedStateFactory.a(modelClass);
		}
		return fallbackFactory.a(modelClass);
	}
}
