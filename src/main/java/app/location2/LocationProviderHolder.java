/*
 * Provides a LocationRepository that must be installed statically through Companion.install before
 * any instance is built; otherwise the constructor throws IllegalStateException. Every instance
 * returns the same installed repository from createRepository. A later install replaces it for all
 * instances, including those already built.
 */
package app.location2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.location.LocationProvider;
import app.location.LocationRepository;

public class LocationProviderHolder extends LocationProvider {
    private static LocationRepository installedProvider;
    public static final Installer Companion = new Installer(null);

    public LocationProviderHolder() {
        if (installedProvider == null) {
            throw new IllegalStateException("install(..) should be called first!");
        }
    }

    /**
     * Unlike install, this accepts null. After a null, new instances throw, and createRepository
     * on existing ones fails its null check.
     */
    public static final void installProvider(LocationRepository provider) {
        installedProvider = provider;
    }

    @Override
    public LocationRepository createRepository() {
        LocationRepository provider = installedProvider;
        Intrinsics.checkNotNull(provider);
        return provider;
    }

    public static final class Installer {
        private Installer() {}

        public final synchronized void install(LocationRepository locationProvider) {
            Intrinsics.checkNotNullParameter(locationProvider, "locationProvider");
            installProvider(locationProvider);
        }

        public Installer(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
