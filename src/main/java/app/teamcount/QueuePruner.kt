package app.teamcount

/** Prunes the local observations once the outgoing queue has been drained. */
internal class QueuePruner(
    private val isOutgoingQueueEmpty: suspend () -> Boolean,
    private val pruneLocalObservations: suspend () -> Unit,
) {
    suspend fun pruneWhenQueueEmpty() {
        // Does nothing while the outgoing queue still holds messages.
        if (isOutgoingQueueEmpty()) pruneLocalObservations()
    }
}
