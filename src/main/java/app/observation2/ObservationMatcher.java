package app.observation2;

import androidx.annotation.NonNull;

import epc.EpcTag;

import kotlinx.coroutines.CoroutineScope;

/**
 * match returns a record that names its own ObservationMemory, while matches tests an observation
 * against one given memory.
 */
public interface ObservationMatcher extends CoroutineScope {
	
	/**
	 * Tries to match this observation.
	 */
	
	ObservationMatch match(@NonNull final EpcTag observation);
	
	/**
	 * Invalidates an observation.
	 */
	
	void markInvalidated(@NonNull final EpcTag observation);
	
	/**
	 * Checks the observation against the given memory.
	 */
	
	boolean matches(@NonNull final EpcTag obs, @NonNull final ObservationMemory memory);
	
	
}
