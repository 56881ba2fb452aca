/*
 * Launches blocks in the given scope, cancelling the previous job first so only the newest launch
 * is left uncancelled.
 */
package app.flow3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SingleJobLauncher(private val decorated: CoroutineScope) {
    private var job: Job? = null

    fun launchLatest(block: suspend () -> Unit) {
        val previousJob = job
        previousJob?.cancel()
        job = decorated.launch { block() }
    }
}
