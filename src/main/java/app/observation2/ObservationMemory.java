package app.observation2;

/**
 * The memory an observation is matched against.
 */

public enum ObservationMemory {
	
	/**
	 * LOCAL and PERSISTED each have their own invalidation channel in ObservationChannels.
	 */
	LOCAL,
	
	PERSISTED,
	
}
