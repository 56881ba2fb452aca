/*
 * Wraps a Provider so that its first successful result is cached and returned by every later
 * get(), using double-checked locking on volatile fields. The static provider() factory wraps a
 * delegate once. get() calls the delegate, stores the value and then drops the delegate.
 */
package di.scoped;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {

    /**
     * Sentinel that marks "not computed yet", so a null returned by the delegate is still cached
     * like any other value.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider delegate;
    private volatile Object instance = UNINITIALIZED;

    private ScopedProvider(Provider provider) {
        this.delegate = provider;
    }

    public static Provider provider(Provider provider) {
        Preconditions.checkNotNull(provider);
        // An already-scoped provider comes back unchanged, so wrapping twice never adds a second
        // caching layer.
        if (provider instanceof ScopedProvider) {
            return provider;
        } else {
            return new ScopedProvider(provider);
        }
    }

    public static Object checkReentrant(Object currentInstance, Object newInstance) {
        if (currentInstance == UNINITIALIZED || currentInstance == newInstance) {
            return newInstance;
        } else {
            throw new IllegalStateException("Scoped provider was invoked recursively returning " + "different results: " + currentInstance + " & " + newInstance + ". This is likely " + "due to a circular dependency.");
        }
    }

    @Override
    public Object get() {
        Object local = this.instance;
        if (local == UNINITIALIZED) {
            synchronized (this) {
                local = this.instance;
                if (local == UNINITIALIZED) {
                    local = this.delegate.get();
                    // Re-reads instance after the call: a nested get() during delegate.get() may
                    // already have stored a value, and a different object from the outer call then
                    // throws.
                    this.instance = checkReentrant(this.instance, local);
                    this.delegate = null;
                }
            }
        }

        return local;
    }
}
