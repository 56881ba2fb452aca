/*
 * Exposes one-shot UI events for a search screen and reads three search options from settings
 * once, at construction. maxResults is derived from those options. Each trigger method fires its
 * event with a null value through the SingleLiveEvent behind the read-only LiveData.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.settings2.SettingsRepository

class SearchViewModel(settingsRepository: SettingsRepository) : ViewModel() {

    val resetEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val refreshEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val submitEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val retryEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val dismissEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * These values are fixed for the life of the view model and do not follow later changes to the
     * settings.
     */
    val manualEnabled = settingsRepository.getSettingValue(Settings.IsSearchManualEnabled)
    val emptyEnabled = settingsRepository.getSettingValue(Settings.IsSearchEmptyEnabled)
    val allEnabled = settingsRepository.getSettingValue(Settings.IsSearchAllEnabled)

    /**
     * Adds one to a base of 2 for each option that is enabled, giving 2 to 5. For example, with
     * manual and all enabled and empty disabled, the result is 2 + 2 = 4.
     */
    val maxResults = 2 + listOf(manualEnabled, emptyEnabled, allEnabled).filter { it }.size

    fun triggerDismiss() {
        (dismissEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun triggerReset() {
        (resetEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun triggerRetry() {
        (retryEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun triggerRefresh() {
        (refreshEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun triggerSubmit() {
        (submitEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    companion object {
        const val MAX_COUNT = 8

    }
}
