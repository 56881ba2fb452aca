package com.galneto.retail.domain.count.teamcount

class PruneDelegate(
    private val isOutgoingQueueEmpty: suspend () -> Boolean,
    private val pruneLocalObservations: suspend () -> Unit
) {

    /**
     * Prunes the local observations if there are no more deltas waiting to be sent.
     */
    suspend fun onDeltasCaughtUp() {
        // Skips pruning while any delta is still queued; the next caught-up call checks again.
        if (isOutgoingQueueEmpty()) {
            pruneLocalObservations()
        }
    }

}
