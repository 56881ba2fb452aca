/*
 * Starts loading through the executor as soon as it is created, feeding states into viewState, and
 * stops that loading when the ViewModel is cleared.
 */
package loading.widget

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor

class LoadingViewModel(private val loadingBlocks: LoadingBlockExecutor) : ViewModel() {

  val reloadEvent = SingleLiveEvent<Unit>()
  val viewState = MediatorLiveData<LoadingWidgetViewState>()

  init {
    loadBlocks()
  }

  override fun onCleared() {
    loadingBlocks.stopLoading()
    super.onCleared()
  }

  fun loadBlocks() {
    // The callback fires reloadEvent; calling loadBlocks again restarts loading into the same
    // viewState.
    loadingBlocks.startLoading(viewState) { reloadEvent.setNullValue() }
  }
}
