/*
 * Prepares and submits a label print. release loads the encoding GTINs from settings, keeps
 * canPrint in step with the printer queue and posts the label text. print then submits that text
 * as a job and fires a one-shot event. release must run before print, since encodingGtins and
 * labelText are set only there.
 */
package print3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.print3.PrintQueue
import app.printtask.PrintTaskRepository
import app.resources.AppIds
import app.resources5.StringResources
import app.settings2.SettingsRepository
import com.galneto.retail.domain.print.model.PrintTaskInput
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PrintLabelViewModel(
    private val settingsRepository: SettingsRepository,
    private val printerConnector: PrintQueue,
    private val textProvider: StringResources,
    private val locationId: String,
    private val getCurrentTime: () -> Long = { System.currentTimeMillis() }
) : BaseViewModel() {

    private lateinit var encodingGtins : List<String>

    val labelText: LiveData<String> = MutableLiveData()
    val printEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val canPrint: LiveData<Boolean> = MutableLiveData<Boolean>()

    override fun onCleared() {
        printerConnector.clear()
        super.onCleared()
    }

    override fun release() {
        encodingGtins = settingsRepository.getSettingValue(Settings.ProgramEncodingGtins) as List<String>

        // Each job status is matched by name against the active job statuses, so a job in progress
        // or an empty GTIN list disables printing; with no GTINs the label shows the default text.
        printerConnector.jobsFlow
            .onEach { status ->
                val isPrinting = PrintTaskRepository.activeJobStatuses.any { it.name == status.name }
                (canPrint as MutableLiveData<Boolean>).postValue(!isPrinting && encodingGtins.isNotEmpty())
            }
            .launchIn(viewModelScope)

        (labelText as MutableLiveData<String>).postValue(encodingGtins.firstOrNull() ?: textProvider.getString(
            AppIds.ResourceIds2.defaultLabelText
        ))
    }

    fun print() {
        // Needs labelText to hold a value, which exists only after the value posted in release has
        // been delivered on the main thread.
        val text = labelText.value!!
        val currentTime = getCurrentTime.invoke()

        printerConnector.submitJobs(PrintTaskInput(
            text,
            locationId,
            1,
            currentTime, null, null
        ))

        (printEvent as SingleLiveEvent<Unit>).setNullValue()
    }
}
