/*
 * Runs a PrepareSession's loading flow on the inherited coroutine scope and republishes each
 * status it emits through a LiveData. startLoading creates the session, collects its flow and
 * appends Done once the flow completes, unless the last status was a failure. Each status is
 * posted from mainDispatcher. stop cancels the running job, which ends any collection in progress.
 */
package com.galneto.retail.domain.searchlists.loading.searchlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.prepare.session.PrepareSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalCoroutinesApi::class)
internal class LoadingSearchListCoordinator(
    private val createSession: suspend () -> PrepareSession,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(defaultDispatcher) {

    /**
     * Exposed read-only; only postLoadingStatus writes to it, by casting back to MutableLiveData.
     */
    val currentLoadingStatus: LiveData<LoadingSearchListStatus> = MutableLiveData()

    /**
     * The job is cancelled before the parent's stop runs.
     */
    override fun stop() {
        job.cancel()
        super.stop()
    }

    private suspend fun postLoadingStatus(status: LoadingSearchListStatus) {
        withContext(mainDispatcher) {
            (currentLoadingStatus as MutableLiveData<LoadingSearchListStatus>).postValue(status)
        }
    }

    private var session: PrepareSession? = null

    fun startLoading() {
        launch {
            // Each call replaces the stored session with a newly created one.
            session = createSession()
            var lastStatus: LoadingSearchListStatus? = null
            // Done is emitted after the session flow ends, so it is the last status observers
            // receive. A run that ended on a failure status stays on it.
            session?.startLoading()
                ?.onEach { lastStatus = it }
                ?.onCompletion { if (!lastStatus.isFailure()) emit(LoadingSearchListStatus.Done) }
                ?.collect { postLoadingStatus(it) }
        }
    }

    /**
     * Null is not a failure, so a flow that completes without emitting anything still ends with
     * Done; processing statuses are not failures either.
     */
    private fun LoadingSearchListStatus?.isFailure() =
        this is LoadingSearchListStatus.FailedLoadingList ||
            this is LoadingSearchListStatus.FailedLoadingExpectedStock ||
            this is LoadingSearchListStatus.FailedLoadingPersistedReads ||
            this is LoadingSearchListStatus.UnknownError
}
