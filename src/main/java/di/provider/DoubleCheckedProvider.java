/*
 * Caches the first result of its factory, using double-checked locking on this. The factory must
 * be set before the first get and is cleared once a result is stored.
 */
package di.provider;

import com.google.firebase.perf.FirebasePerformance_Factory;

public final class DoubleCheckedProvider implements ScopedProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile FirebasePerformance_Factory factory;
    /**
     * The sentinel separates "not yet created" from a factory result of null, which is cached like
     * any other value. Because the field is volatile, the unlocked fast path sees a stored
     * instance.
     */
    public volatile Object instance = UNINITIALIZED;

    @Override // dagger.internal.Provider
    public final Object get() {
        Object obj = this.instance;
        if (obj == UNINITIALIZED) {
            // Double-checked locking: create the instance once, then drop the factory
            synchronized (this) {
                obj = this.instance;
                Object obj2 = UNINITIALIZED;
                if (obj == obj2) {
                    obj = this.factory.get();
                    Object obj3 = this.instance;
                    // If factory.get() reentered this provider on the same thread and stored a
                    // different instance, that is reported as a circular dependency; storing the
                    // same instance is accepted.
                    if (obj3 != obj2 && obj3 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    this.factory = null;
                }
            }
        }
        return obj;
    }
}
