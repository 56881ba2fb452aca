package di.scoped;

import zk.a_2;

/**
 * Marker subtype of a_2 with no members of its own.
 */
public interface ScopedProviderMarker extends a_2 {

}
