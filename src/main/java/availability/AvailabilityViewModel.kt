/*
 * Reads the manual-availability setting once, at construction, and exposes three one-shot events.
 * The trigger methods fire these events by casting the read-only LiveData back to SingleLiveEvent.
 */
package availability

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings

class AvailabilityViewModel(
    settingsRepository: SettingsRepository
) : ViewModel() {

    val resetEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val submitEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val cancelEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val manualEnabled = settingsRepository.getSettingValue(Settings.IsAvailabilityManualEnabled)

    // Two fixed entries plus one for each enabled optional entry
    val count: Int = listOf(manualEnabled).filter { it }.size + 2

    fun triggerReset() {
        (resetEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun triggerSubmit() {
        (submitEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun triggerCancel() {
        (cancelEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    companion object
}
