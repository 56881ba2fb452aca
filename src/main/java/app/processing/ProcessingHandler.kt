package app.processing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.expectedstock6.SearchListSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the loading of a search list session and reports its progress as [ProcessingState]s. When
 * the loading has run through, ProcessingStart is posted so the screen can begin; a run that ended
 * in ProcessingFailed, ProcessingCancelled or ProcessingComplete (the failure states the session's
 * loading ends with) stays on that state.
 */
class ProcessingHandler(
    private val createSession: suspend () -> SearchListSession,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
) {
    private val status = MutableLiveData<ProcessingState>(ProcessingState.ProcessingIdle.instance)
    private var job: Job? = null

    fun observeStatus(): LiveData<ProcessingState> = status

    fun start() {
        job = scope.launch {
            var last: ProcessingState = ProcessingState.ProcessingIdle.instance
            createSession().collectItems().collect { state ->
                last = state
                status.value = state
            }
            if (last !is ProcessingState.ProcessingFailed && last !is ProcessingState.ProcessingCancelled &&
                last !is ProcessingState.ProcessingComplete
            ) {
                status.value = ProcessingState.ProcessingStart.instance
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
