package app.move2

import app.collect.model.EpcUri
import app.verdict.ScanVerdict
import kotlinx.coroutines.CoroutineScope

/**
 * Finishes a move: hands the collected EPC URIs over, reports the verdicts through
 * [onWorkStateUpdate], starts the wait through [onTimeout], or reports a failed hand-over through
 * [onError].
 */
interface RefillQuery {

    suspend fun query(
        coroutineScope: CoroutineScope,
        epcUris: Set<EpcUri>,
        sessionId: String?,
        toLocationId: String,
        onWorkStateUpdate: (ScanVerdict) -> Unit,
        onTimeout: () -> Unit,
        onError: (outcome: SendOutcome) -> Unit,
    )
}
