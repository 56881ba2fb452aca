/*
 * No-argument function object that creates a new SiteRepositoryProvider; SiteRepositoryProvider
 * passes its INSTANCE to synchronizedLazy as the initializer.
 */
package app.site4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SiteRepositoryInitializer extends Lambda implements Function0 {
    public static final SiteRepositoryInitializer INSTANCE = new SiteRepositoryInitializer();


    SiteRepositoryInitializer() {
        super(0);
    }


    @Override
    public final SiteRepositoryProvider invoke() {
        // null fills the marker parameter of the public constructor, which only delegates to the
        // private one.
        return new SiteRepositoryProvider(null);
    }
}
