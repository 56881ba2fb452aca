/*
 * Drives a loading screen whose two LiveData fields are exposed read-only and cast back to their
 * mutable types inside the class. release passes loadingState and observeCoordinator to the
 * LoadingController. When observeCoordinator runs, it builds a coordinator and feeds its status
 * stream into loadingState. handleEvent then turns each status into a message, an error state or a
 * one-off scan event.
 */
package loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.access.AccessRules
import app.access.MoveInput
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import livedata.observeSourceOnMain as wrapWithSource
import app.mode.LoadingStatus as Mode
import app.mode.StatusLoader
import app.move.ScanInput
import app.resources.AppIds
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import sync.LoadingController
import sync.SyncState as LoadingWidgetViewState

class LoadingViewModel(
    private val loadingBlocks: LoadingController,
    private val createLoadingCoordinator: suspend () -> StatusLoader,
    private val input: MoveInput,
    private val settingsRepository: SettingsRepository,
    private val scanners: StateFlow<Set<Any>>,
    private val readers: StateFlow<Set<Any>>,
) : BaseViewModel() {

    val scanInputEvent: LiveData<ScanInput> = SingleLiveEvent<ScanInput>()
    val loadingState: LiveData<LoadingWidgetViewState> = MediatorLiveData<LoadingWidgetViewState>()

    private fun observeCoordinator() {
        viewModelScope.launch {
            // The coordinator factory suspends, so it is built inside viewModelScope, and the work
            // stops if the ViewModel is cleared.
            val coordinator = createLoadingCoordinator()
            (loadingState as MediatorLiveData<LoadingWidgetViewState>).wrapWithSource(coordinator.status) { handleEvent(it) }
            // Attaching the status source before start lets handleEvent see the statuses that
            // start produces.
            coordinator.start()
        }
    }

    /**
     * The third ScanInput flag is true only when both the scanners and readers sets are empty, and
     * the fourth is true when any reader is present. For example, zero scanners and one reader
     * give false and true.
     */
    private fun postScanInput() {
        // With the 2D-barcode setting on, the scan gets the full permission set; otherwise it gets
        // only the basic one.
        val modes = when {
            settingsRepository.getSettingValue(Settings.IsMoveWith2dBarcodeEnabled) ->
                AccessRules.INSTANCE.allPermissions
            else -> AccessRules.INSTANCE.basicPermissions
        }

        (scanInputEvent as SingleLiveEvent<ScanInput>).value = ScanInput(
            input.fromLocationId,
            input.toLocationId,
            scanners.value.isEmpty() && readers.value.isEmpty(),
            readers.value.isNotEmpty(),
            input.useCase,
            modes,
        )
    }

    private fun showErrorState() {
        (loadingState as MediatorLiveData<LoadingWidgetViewState>).value =
            LoadingWidgetViewState.Failed(AppIds.failedMessage)
    }

    private fun showMessage(messageId: Int) {
        (loadingState as MediatorLiveData<LoadingWidgetViewState>).value =
            LoadingWidgetViewState.Indeterminate(messageId)
    }

    private fun handleEvent(mode: Mode) {
        // Loading and Idle both show an indeterminate state and differ only in the message id;
        // Loaded leaves loadingState unchanged and emits a one-off scan event.
        when (mode) {
            is Mode.Loading -> showMessage(AppIds.loadingMessage)
            is Mode.Idle -> showMessage(AppIds.statusMessage)
            is Mode.Error -> showErrorState()
            is Mode.Loaded -> postScanInput()
        }
    }

    override fun release() {
        loadingBlocks.start(loadingState as MediatorLiveData<LoadingWidgetViewState>, ::observeCoordinator)
    }
}
