/*
 * Immutable result pairing an observed EPC tag with a location id and the ObservationMemory it was
 * matched against. getLocationKey and getObservationValue return the same values as getLocationId
 * and getObservation.
 */
package app.observation2;

import androidx.annotation.NonNull;

import epc.EpcTag;

import java.util.Objects;

public final class ObservationMatch {
	
	
	private final EpcTag observation;
	private final String locationId;
	private final ObservationMemory memory;
	
	
	public ObservationMatch(
		@NonNull final EpcTag observation,
		@NonNull final String locationId,
		@NonNull final ObservationMemory memory
	) {
		this.observation = observation;
		this.locationId = locationId;
		this.memory = memory;
	}
	
	
	public EpcTag getObservation() {
		return observation;
	}
	
	public String getLocationId() {
		return locationId;
	}
	
	public ObservationMemory getMemory() {
		return memory;
	}
	
	/**
	 * This gives the same value as getLocationId.
	 */
	public String getLocationKey() {
		return locationId;
	}
	
	/**
	 * This gives the same value as getObservation.
	 */
	public EpcTag getObservationValue() {
		return observation;
	}
	
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ObservationMatch)) {
			return false;
		}
		final ObservationMatch other = (ObservationMatch) o;
		if (!Objects.equals(observation, other.observation)) {
			return false;
		}
		if (!Objects.equals(locationId, other.locationId)) {
			return false;
		}
		// Memory is an enum, so the identity check compares the constant itself.
		return memory == other.memory;
	}
	
	@Override
	public int hashCode() {
		// The hash is built from all three fields with multiplier 31, in the same order that
		// equals checks them.
		return (observation.hashCode() * 31 + locationId.hashCode()) * 31 + memory.hashCode();
	}
	
	@Override
	public String toString() {
		return "ObservationMatch(observation=" + observation + ", locationId=" + locationId
			+ ", memory=" + memory + ")";
	}
	
}
