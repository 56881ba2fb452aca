/*
 * Pairs a raw EpcTag reading with the ProximityLevel that ProximityMapper.toModel computed for it.
 * Both parts are required non-null and both take part in equals and hashCode, so the same tag
 * under a different level or a different intensity makes a different model.
 */
package app.search;

import reader2.EpcTag;

import kotlin.jvm.internal.Intrinsics;

public final class ObservationModel {
    private ProximityLevel searchStatus;
    private final EpcTag observation;

    public ObservationModel(ProximityLevel searchStatus, EpcTag observation) {
        Intrinsics.checkNotNullParameter(searchStatus, "searchStatus");
        Intrinsics.checkNotNullParameter(observation, "observation");
        this.searchStatus = searchStatus;
        this.observation = observation;
    }

    public final EpcTag getObservation() {
        return this.observation;
    }

    public final ProximityLevel getSearchStatus() {
        return this.searchStatus;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ObservationModel)) {
            return false;
        } else {
            ObservationModel model = (ObservationModel)other;
            // The searchStatus comparison defers to the concrete ProximityLevel class, whose
            // equals compares scanIntensity with Float.compare.
            if (!Intrinsics.areEqual(this.searchStatus, model.searchStatus)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.observation, model.observation);
            }
        }
    }

    public int hashCode() {
        // Hash is statusHash * 31 + tagHash, in the same field order as equals.
        return this.searchStatus.hashCode() * 31 + this.observation.hashCode();
    }

    public String toString() {
        ProximityLevel searchStatus = this.searchStatus;
        EpcTag observation = this.observation;
        return "ObservationModel(searchStatus=" + searchStatus + ", observation=" + observation + ")";
    }
}
