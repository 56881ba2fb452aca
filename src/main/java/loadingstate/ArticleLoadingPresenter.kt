/*
 * Turns the sync controller's state flow into loading-widget states, which are held in a
 * MediatorLiveData that callers read through getSource. start converts the flow to LiveData and
 * adds it as the mediator's source. Each emitted state is then mapped to one widget state.
 * Download progress becomes a percentage, indexing and preparing become indeterminate messages,
 * and completion becomes Done. Failed, not-ready and idle states are settled by their isReady
 * flag. stop does nothing, so the source stays attached.
 */
package loadingstate

import androidx.annotation.StringRes
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import app.article6.SyncController
import app.article6.SyncController.SyncState
import resources.R
import sync.LoadingBlock
import sync.SyncState as LoadingWidgetViewState
import sync.SyncState.Done
import sync.SyncState.Indeterminate
import sync.SyncState.ProgressPercentage

class ArticleLoadingPresenter(
    private val articleRepository: SyncController
) : LoadingBlock {

    private val state = MediatorLiveData<LoadingWidgetViewState>()
    override fun getSource() = state

    override fun stop() {
    }

    override fun start() {
        // asLiveData collects the flow only while the mediator has an active observer, so nothing
        // is mapped until someone observes getSource. Each start builds a new LiveData, so
        // repeated calls add another source rather than throwing.
        val syncMessage = articleRepository.state.asLiveData()

        state.addSource(syncMessage) { message ->

            when (message) {
                is SyncState.ActiveSyncState.DownloadingState -> {
                    // The download's progress is passed through unchanged as the percentage:
                    // progress 40 gives ProgressPercentage(error_article_database, 40).
                    postErrorMessage(message.progress)
                }
                is SyncState.ActiveSyncState.IndexingState -> {
                    postLoadingMessage(R.string.error_initial_indexing)
                }
                is SyncState.ActiveSyncState.PreparingState -> {
                    postLoadingMessage(R.string.error_preparing)
                }
                is SyncState.ActiveSyncState.FailedState -> {
                    handleStatus(message)
                }
                is SyncState.NotReadyState -> {
                    handleStatus(message)
                }
                is SyncState.IdleState -> {
                    handleStatus(message)
                }
                is SyncState.ActiveSyncState.CompletedState -> {
                    postIdle()
                }
            }

        }
    }

    private fun postIdle() {
        state.value = Done.INSTANCE
    }

    private fun handleStatus(message: SyncState) {
        // A ready controller clears the widget with Done. A controller that is not ready keeps an
        // indeterminate no-license message showing.
        when (message.isReady) {
            true -> {
                postIdle()
            }
            false -> {
                postLoadingMessage(R.string.error_no_license)
            }
        }
    }


    private fun postLoadingMessage(@StringRes id: Int) {
        state.value = Indeterminate(id)
    }

    private fun postErrorMessage(percentageComplete: Int) {
        state.value = ProgressPercentage(
            R.string.error_article_database,
            percentageComplete
        )
    }
}
