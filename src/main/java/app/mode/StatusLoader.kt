/*
 * Watches an article filter until it loads or fails, publishing Idle, Loading and then Loaded or
 * Error through a LiveData.
 */
package app.mode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.flow3.ScopedWorker
import app.rfid.filter.ArticleFilter2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StatusLoader(
    private val filter: ArticleFilter2,
    private val timeoutMillis: Long = 100,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ScopedWorker(defaultDispatcher) {

    val status: LiveData<LoadingStatus> = MutableLiveData()

    fun start() {
        postStatus(LoadingStatus.Idle)
        launch {
            pollUntilReady()
        }
    }

    private suspend fun pollUntilReady() {
        postStatus(LoadingStatus.Loading)
        // Checks every timeoutMillis, 100 ms by default, and keeps polling without end if neither
        // state is reached.
        while (filter.state !is ArticleFilter2.FilterState.LoadedState) {
            if (filter.state is ArticleFilter2.FilterState.ErrorState) {
                postStatus(LoadingStatus.Error)
                break
            }
            delay(timeoutMillis)
        }
        // After the loop breaks on an error, nothing more is posted unless the state has since
        // become loaded.
        if (filter.state is ArticleFilter2.FilterState.LoadedState) {
            postStatus(LoadingStatus.Loaded)
        }
    }

    /**
     * postValue lets the background poll publish, but values posted in quick succession may reach
     * observers only as the last one.
     */
    private fun postStatus(
        status: LoadingStatus
    ) {
        (this.status as MutableLiveData<LoadingStatus>).postValue(status)
    }
}
