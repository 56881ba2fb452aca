/*
 * Gives out a shared SiteRepositoryProvider and builds SiteViewModels from it.
 * Companion.getInstance reads the provider from siteRepository, a property that synchronizedLazy
 * builds around SiteRepositoryInitializer. The static getInstance and Companion.getSiteRepository
 * both route to that method. createSiteRepository makes a new SiteViewModel on each call from the
 * location repository reached through LocationProvider and the default dispatcher.
 */
package app.site4;

import app.location.LocationProvider;

import com.galneto.retail.architecture.util.di.SynchronizedLazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class SiteRepositoryProvider {
    /**
     * Set in the static initializer before any getInstance call can read it.
     */
    @NotNull
    private static final ReadOnlyProperty siteRepository;
    @NotNull
    public static final Companion Companion = new Companion(null);


    static {
        siteRepository = SynchronizedLazyKt.synchronizedLazy(SiteRepositoryInitializer.INSTANCE);
    }

    /**
     * The marker is ignored; SiteRepositoryInitializer passes null.
     */
    public SiteRepositoryProvider(DefaultConstructorMarker marker) {
        this();
    }

    private SiteRepositoryProvider() {
    }

    @NotNull
    public static ReadOnlyProperty getSiteRepository() {
        return siteRepository;
    }

    /**
     * Static form of Companion.getInstance(), which Kotlin callers cannot reach through the field.
     */
    @NotNull
    public static SiteRepositoryProvider getInstance() {
        return Companion.getInstance();
    }

    @NotNull
    public final SiteViewModel createSiteRepository() {
        LocationProvider.Accessor accessor = LocationProvider.accessor;
        // The repository is requested from LocationProvider.accessor's instance on every call.
        app.location.LocationRepository siteRepository = accessor.getInstance().createRepository();
        // The default dispatcher, the one the Kotlin default argument gives.
        return new SiteViewModel(siteRepository, kotlinx.coroutines.Dispatchers.getDefault());
    }

    public static final class Companion {
        /**
         * Holds the single KProperty passed to getValue in getInstance as the property being read.
         */
        static final KProperty<Object>[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Companion.class, "instance", "getInstance()Lcom/galneto/retail/domain/site/legacy/SiteRepositoryModule;", 0))};

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The name Java callers use for getInstance().
         */
        @NotNull
        public final SiteRepositoryProvider getSiteRepository() {
            return getInstance();
        }

        @NotNull
        public final SiteRepositoryProvider getInstance() {
            // Reads the property with the companion as receiver; the cast throws
            // ClassCastException if it yields another type.
            return (SiteRepositoryProvider) SiteRepositoryProvider.getSiteRepository().getValue(this, properties[0]);
        }
    }
}
