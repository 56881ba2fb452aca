/*
 * Drives a loading screen for one offsite use case. release() hands the view state to the loading
 * controller along with a callback that starts loading. That callback builds the loader in a
 * coroutine and feeds the loader's status LiveData into the view state through statusObserver.
 * handleStatus turns each status into a progress, indeterminate or failed widget state, or into a
 * dismiss event. onCleared resumes the controller and stops the loader.
 */
package loading2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.inventory.sync.OffsiteUseCase
import kotlinx.coroutines.launch
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.processing2.OffsiteStockViewModel
import app.processing2.ProcessingStatus
import resources.StatusTexts
import resources.Titles
import sync.LoadingController
import sync.SyncState as LoadingWidgetViewState
import app.usecase.UseCaseTitles.INSTANCE as UseCaseTitles

internal class LoadingViewModel(
    private val loadingBlocks: LoadingController,
    private val createLoadingCoordinator: suspend () -> OffsiteStockViewModel,
    private val useCase: OffsiteUseCase,
) : BaseViewModel() {

    /**
     * Stays null until the coroutine in launchLoading creates the loader, so onCleared stops it
     * only if it exists.
     */
    private var loader: OffsiteStockViewModel? = null

    // ui
    val titleRes: Int = UseCaseTitles.getTitleRes(useCase)

    // status
    val statusText: Int
        get() = when (useCase) {
            OffsiteUseCase.COUNT -> Titles.countTitleRes
            OffsiteUseCase.SEND -> Titles.sendTitleRes
            OffsiteUseCase.RECEIVE -> Titles.receiveTitleRes
        }

    val dismissEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    /**
     * Exposed read-only, while the private helpers and the controller cast it back to
     * MediatorLiveData to write to it.
     */
    val viewState: LiveData<LoadingWidgetViewState> = MediatorLiveData<LoadingWidgetViewState>()

    // loading
    private fun launchLoading() {
        viewModelScope.launch {
            // The loader is kept and its status added as a source before startLoading, so the view
            // state follows the loader from its first update.
            createLoadingCoordinator().let { loader ->
                this@LoadingViewModel.loader = loader
                (viewState as MediatorLiveData<LoadingWidgetViewState>).addSource(loader.loadingStatus, statusObserver)
                loader.startLoading()
            }
        }
    }

    private fun showProgress(percentage: Int) {
        (viewState as MediatorLiveData<LoadingWidgetViewState>).value =
            LoadingWidgetViewState.ProgressPercentage(StatusTexts.loading, percentage)
    }

    private fun showMessage(messageId: Int) {
        (viewState as MediatorLiveData<LoadingWidgetViewState>).value = LoadingWidgetViewState.Failed(messageId)
    }

    private fun showStatusText(messageId: Int) {
        (viewState as MediatorLiveData<LoadingWidgetViewState>).value = LoadingWidgetViewState.Indeterminate(messageId)
    }

    /**
     * Declared after launchLoading, but launchLoading runs only from the release callback, after
     * construction has set this field.
     */
    private val statusObserver = Observer<ProcessingStatus> { handleStatus(it) }

    private fun handleStatus(newStatus: ProcessingStatus) {
        // The Idle status fires no view state and only sends the one-shot dismissEvent.
        when (newStatus) {
            is ProcessingStatus.Blocked -> showStatusText(StatusTexts.blocked)
            is ProcessingStatus.Unknown -> showMessage(StatusTexts.unknownStatus)
            is ProcessingStatus.Done -> showStatusText(StatusTexts.loading)
            is ProcessingStatus.Cancelled -> showMessage(StatusTexts.cancelled)
            is ProcessingStatus.Failed, is ProcessingStatus.Running ->
                showMessage(StatusTexts.failed)

            is ProcessingStatus.ExpectedStock -> showProgress(newStatus.percentage)
            is ProcessingStatus.Queued -> showStatusText(StatusTexts.queued)
            is ProcessingStatus.Paused -> showMessage(StatusTexts.paused)
            is ProcessingStatus.Idle -> (dismissEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }


    /**
     * Resumes the controller and stops any loader that was created, before the base class clears
     * itself.
     */
    override fun onCleared() {
        loadingBlocks.resume()
        loader?.stop()
        super.onCleared()
    }

    // BaseViewModel
    override fun release() {
        loadingBlocks.start(viewState as MediatorLiveData<LoadingWidgetViewState>) { launchLoading() }
    }
}
