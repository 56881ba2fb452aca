package di.scoped;

import javax.inject.Provider;

/**
 * Marker subtype of Provider with no members of its own.
 */
public interface ScopedProviderMarker extends Provider {

}
