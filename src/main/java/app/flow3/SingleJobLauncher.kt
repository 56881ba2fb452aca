package app.flow3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SingleJobLauncher(private val decorated: CoroutineScope) {
    private var job: Job? = null

    fun launchLatest(block: suspend () -> Unit) {
        val j = job
        // Cancelling is cooperative, so the old block may still be finishing.
        j?.cancel()
        job = decorated.launch { block() }
    }
}
