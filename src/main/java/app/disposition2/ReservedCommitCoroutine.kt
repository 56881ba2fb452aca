/*
 * Turns EPC identifiers into a deduplicated set of raw values and passes them with the tag to
 * assignable-status resolution as reserved.
 */
package app.disposition2

import app.collect.model.EpcUri
import app.disposition.DisplayStatus
import app.epc.state.StatusRepository

/** Commit for Retail Reserved. */
suspend fun ReservedCommitCoroutine(
    store: StatusRepository,
    ids: Set<EpcUri>,
    tag: String
) {
    val normalized = ids.map { it.value }.toSet()
    store.resolveAssignableStatuses(tag, normalized, DisplayStatus.RESERVED)
}
