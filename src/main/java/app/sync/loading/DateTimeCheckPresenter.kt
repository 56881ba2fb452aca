/*
 * Checks the device date, posting loading first and then done or failed through one LiveData, with
 * the check run in a coroutine on the main dispatcher.
 */
package app.sync.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.resources.ResourceIds2
import datecheck.DateChecker
import datecheck.DateValidity
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import sync.LoadingBlock
import sync.SyncState as LoadingWidgetViewState

internal class DateTimeCheckPresenter(
  private val dateTimeChecker: DateChecker,
) : LoadingBlock {
  /**
   * stop cancels this scope's Job for good, so a start after stop still posts loading but its
   * launched check never runs.
   */
  private val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)
  private val state = MediatorLiveData<LoadingWidgetViewState>()

  override fun getSource(): LiveData<LoadingWidgetViewState> = state

  override fun stop() = scope.cancel()

  override fun start() {
    showLoading()

    scope.launch {
      when (dateTimeChecker.check()) {
        // A date that could not be checked counts as a pass; only a definite invalid date fails.
        DateValidity.VALID_DATE, DateValidity.UNABLE_TO_CHECK -> showContent()
        DateValidity.INVALID_DATE -> showError()
      }
    }
  }

  private fun showContent() {
    state.postValue(LoadingWidgetViewState.Done.INSTANCE)
  }

  private fun showError() {
    state.postValue(LoadingWidgetViewState.Failed(ResourceIds2.resourceId_2131888085))
  }

  private fun showLoading() {
    state.postValue(LoadingWidgetViewState.Indeterminate(ResourceIds2.resourceId_2131886711))
  }
}
