/*
 * Gives read access to a concurrent map from location id to a concurrent queue of observations.
 * Each lookup goes straight to the map passed in.
 */
package app.observation3;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ObservationStore {
    private final ConcurrentHashMap observationsPerLocation;

    public ObservationStore(ConcurrentHashMap observationsPerLocation) {
        Intrinsics.checkNotNullParameter(observationsPerLocation, "observationsPerLocation");
        this.observationsPerLocation = observationsPerLocation;
    }

    public final ConcurrentLinkedQueue getObservations(String locationId) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        // Returns null when no queue exists for locationId. The map is held by reference, so the
        // caller's later changes to it show up here.
        return (ConcurrentLinkedQueue)observationsPerLocation.get(locationId);
    }
}
