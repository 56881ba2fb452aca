/*
 * Immutable value grouping three lists of EPC tags: persisted observations, invalidated persisted
 * observations and invalidated local observations. Shorter constructors fill the missing trailing
 * lists with an empty list, so the no-argument form yields three empty lists. Equality compares
 * the three lists in order, and the hash combines their hash codes with multiplier 31.
 */
package app.observation2;

import kotlin.collections.CollectionsKt;

import epc.EpcTag;

import java.util.List;
import java.util.Objects;

public final class CountObservationBatch {
	
	
	private final List<EpcTag> persistedObservations;
	private final List<EpcTag> invalidatedPersistedObservations;
	private final List<EpcTag> invalidatedLocalObservations;
	
	
	public CountObservationBatch(
		final List<EpcTag> persistedObservations,
		final List<EpcTag> invalidatedPersistedObservations,
		final List<EpcTag> invalidatedLocalObservations
	) {
		this.persistedObservations = persistedObservations;
		this.invalidatedPersistedObservations = invalidatedPersistedObservations;
		this.invalidatedLocalObservations = invalidatedLocalObservations;
	}
	
	public CountObservationBatch(
		final List<EpcTag> persistedObservations,
		final List<EpcTag> invalidatedPersistedObservations
	) {
		// The shorter constructors fill each omitted trailing list with the same default value,
		// CollectionsKt.emptyList().
		this(persistedObservations, invalidatedPersistedObservations, CollectionsKt.emptyList());
	}
	
	/**
	 * Both invalidated lists are left empty here: this delegates to the two-list constructor,
	 * which supplies the third list.
	 */
	public CountObservationBatch(final List<EpcTag> persistedObservations) {
		this(persistedObservations, CollectionsKt.emptyList());
	}
	
	/**
	 * All three lists come out empty, each through the chain of shorter constructors.
	 */
	public CountObservationBatch() {
		this(CollectionsKt.emptyList());
	}
	
	
	public List<EpcTag> getPersistedObservations() {
		return persistedObservations;
	}
	
	public List<EpcTag> getInvalidatedPersistedObservations() {
		return invalidatedPersistedObservations;
	}
	
	public List<EpcTag> getInvalidatedLocalObservations() {
		return invalidatedLocalObservations;
	}
	
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CountObservationBatch)) {
			return false;
		}
		final CountObservationBatch other = (CountObservationBatch) o;
		// The lists are compared with List equality, so two batches holding the same tags in the
		// same order are equal even if the list objects differ.
		if (!Objects.equals(persistedObservations, other.persistedObservations)) {
			return false;
		}
		if (!Objects.equals(invalidatedPersistedObservations, other.invalidatedPersistedObservations)) {
			return false;
		}
		return Objects.equals(invalidatedLocalObservations, other.invalidatedLocalObservations);
	}
	
	@Override
	public int hashCode() {
		// The three list hash codes are combined in field order. Swapping the contents of two
		// lists therefore usually changes the result.
		return (persistedObservations.hashCode() * 31 + invalidatedPersistedObservations.hashCode()) * 31
			+ invalidatedLocalObservations.hashCode();
	}
	
	@Override
	public String toString() {
		return "CountObservationBatch(persistedObservations=" + persistedObservations
			+ ", invalidatedPersistedObservations=" + invalidatedPersistedObservations
			+ ", invalidatedLocalObservations=" + invalidatedLocalObservations + ")";
	}
	
}
