/*
 * Immutable value object that pairs an old and a new location string with a CountObservation. The
 * constructor rejects null arguments through Kotlin's intrinsic checks, and equals, hashCode and
 * toString are all built from the same three fields, so equal objects always hash alike.
 */
package app.elrotor;

import kotlin.jvm.internal.Intrinsics;

import count.CountObservation;

public final class ElroTorModel {
    private final String oldLocation;
    private final String newLocation;
    private final CountObservation observation;

    /**
     * Each argument is checked in turn, so a null throws before any field is assigned and names
     * the failing parameter.
     */
    public ElroTorModel(String oldLocation, String newLocation, CountObservation observation) {
        Intrinsics.checkNotNullParameter(oldLocation, "oldLocation");
        Intrinsics.checkNotNullParameter(newLocation, "newLocation");
        Intrinsics.checkNotNullParameter(observation, "observation");
        this.oldLocation = oldLocation;
        this.newLocation = newLocation;
        this.observation = observation;
    }

    public final CountObservation getObservation() {
        return this.observation;
    }

    public final String getOldLocation() {
        return this.oldLocation;
    }

    /**
     * Fields are compared in the order oldLocation, newLocation, observation, and the first
     * mismatch returns false without checking the rest.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ElroTorModel)) {
            return false;
        } else {
            ElroTorModel otherModel = (ElroTorModel)other;
            if (!Intrinsics.areEqual(this.oldLocation, otherModel.oldLocation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.newLocation, otherModel.newLocation)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.observation, otherModel.observation);
            }
        }
    }

    /**
     * Uses the usual multiply-by-31 fold over the three fields, in the same order equals compares
     * them.
     */
    public int hashCode() {
        int result = this.oldLocation.hashCode();
        result = result * 31 + this.newLocation.hashCode();
        return result * 31 + this.observation.hashCode();
    }

    public String toString() {
        return "ElroTorModel(oldLocation=" + this.oldLocation + ", newLocation=" + this.newLocation + ", observation=" + this.observation + ')';
    }
}
