package di.provider;

import dagger.internal.Provider;

/**
 * Marker interface; it adds no methods to Provider.
 */
public interface ScopedProvider extends Provider {
}
