/*
 * Turns EPC identifiers into a deduplicated set of raw values and passes them with the tag to
 * assignable-status resolution as reserved for peak.
 */
package app.disposition2

import app.collect.model.EpcUri
import app.disposition.DisplayStatus
import app.epc.state.StatusRepository

suspend fun PeakReservedCommitCoroutine(
    store: StatusRepository,
    ids: Set<EpcUri>,
    tag: String
) {
    val normalized = ids.map { it.value }.toSet()
    store.resolveAssignableStatuses(
        tag,
        normalized,
        DisplayStatus.RESERVED_FOR_PEAK
    )
}
