/*
 * Runs a callback once after a fixed delay inside a caller-supplied coroutine scope. setup must
 * come before start, and each restart cancels the pending job before launching a new one.
 */
package app.bindings.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration

class TimeoutTimer(private val timeout: Duration) {
    private var timeoutJob: Job? = null
    private var scope: CoroutineScope? = null
    private lateinit var onTimeout: () -> Unit

    fun setup(scope: CoroutineScope, onTimeout: () -> Unit) {
        this.scope = scope
        this.onTimeout = onTimeout
    }

    fun start() {
        require(scope != null) { "Setup timer first" }
        restart()
    }

    /**
     * Cancelling first means only the newest launched job can still fire onTimeout.
     */
    fun restart() {
        cancel()
        startTimerJob()
    }

    private fun startTimerJob() {
        timeoutJob = scope?.launch {
            delay(timeout)
            onTimeout()
        }
    }

    fun cancel() {
        timeoutJob?.cancel()
    }
}
