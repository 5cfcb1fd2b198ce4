package di.provider;

import providers.InstanceProvider;

/**
 * Marker interface; it adds no methods to InstanceProvider.
 */
public interface ScopedProvider extends InstanceProvider {
}
