/*
 * Turns EPC identifiers into a deduplicated set of raw values and passes them with the tag to
 * item-status resolution as on display.
 */
package app.disposition2

import app.collect.model.EpcUri
import app.disposition.DisplayStatus
import app.epc.state.StatusRepository

suspend fun OnDisplaySyncCoroutine(
    store: StatusRepository,
    ids: Set<EpcUri>,
    tag: String
) {
    val normalized = ids.map { it.value }.toSet()
    store.resolveItemStatuses(
        tag,
        normalized,
        DisplayStatus.ON_DISPLAY
    )
}
