/*
 * Turns loading progress into LiveData for a loading widget. updateState writes a formatted
 * progress message for every state and, for failures, also an alert title and body pair. load
 * starts the LoadingController with loadingState and a completion block that fires the dismiss
 * event before publishing Done. Every stream is written with setValue, so updateState and the
 * completion block must run on the main thread.
 */
package app.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import app.resources.AppIds
import app.resources5.StringResources
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import sync.LoadingController
import sync.SyncState

class LoadingWidgetViewModel(private val loadingBlockExecutor: LoadingController, private val textProvider: StringResources, private val settingsRepository: SettingsRepository) : ViewModel() {

    private val alertLiveData = MutableLiveData<Pair<String,String>>()
    private val loadingState = MediatorLiveData<SyncState>()
    private val messageLiveData = MutableLiveData<String>()
    private val dismissEvent = SingleLiveEvent<Any>()

    fun getMessageLiveData(): LiveData<String> = messageLiveData

    fun getDismissEvent(): LiveData<Any> = dismissEvent

    fun getAlertLiveData(): LiveData<Pair<String, String>> = alertLiveData

    fun getLoadingState(): LiveData<SyncState> = loadingState

    /**
     * Picks the alert body by the failed state's message id; an id matching neither title falls
     * back to the generic failure text.
     */
    private fun getStateMessage(state: Int) = when(state) {
            AppIds.failureTitle -> textProvider.getString(AppIds.failureMessage)
            AppIds.appVersionOutdatedTitle -> textProvider.getString(
                AppIds.appVersionOutdatedMessage,
                "2024.2.1 (1074872)",
                settingsRepository.getSettingValue(Settings.MinimumAppVersion)
            )
            else -> textProvider.getString(AppIds.genericFailureMessage)
    }

    fun updateState(newState: SyncState) {
        messageLiveData.setValue(textProvider.getString(newState.getMessageId(), newState.getParameters()))
        if (newState is SyncState.Failed) {
            val textResId = newState.getMessageId()
            val text = getStateMessage(textResId)
            // The same id is used for the title, so an id equal to AppIds.failureTitle yields the
            // pair of its own text and the failureMessage text.
            alertLiveData.setValue(textProvider.getString(textResId) to text)
        }
    }

    fun load() {
        loadingBlockExecutor.start(loadingState) {
            dismissEvent.setNullValue()
            loadingState.setValue(SyncState.Done.INSTANCE)
        }
    }
}
