/*
 * Loads every setting once when the ViewModel is created and publishes two counts as localized
 * text. It also exposes a one-shot reset event for the view to observe.
 */
package app.settings.debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.resources.R
import app.settings2.SettingsRepository
import app.resources5.StringResources
import kotlinx.coroutines.launch

class SettingsDetailsViewModel(
    private val textProvider: StringResources,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Exposed read-only and cast back to MutableLiveData internally.
     */
    val detailsLiveData: LiveData<SettingsDetailsModel> = MutableLiveData<SettingsDetailsModel>()
    val resetEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    init {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared; observers see
        // nothing until the repository returns.
        viewModelScope.launch {
            postDetails(settingsRepository.allSettings())
        }
    }

    private fun postDetails(values: Map<String, String>) {
        // Counts values, not keys, by case-sensitive substring, so one value can count twice:
        // {"a":"SERVER_X","b":"USER_SERVER"} gives 2 server and 1 user.
        val serverValues = values.values.filter { it.contains("SERVER") }.size
        val personalValues = values.values.filter { it.contains("USER") }.size
        (detailsLiveData as MutableLiveData<SettingsDetailsModel>).postValue(
            SettingsDetailsModel(
                textProvider.getString(
                    R.string.settings_debug_details_default,
                    serverValues
                ),
                textProvider.getString(
                    R.string.settings_debug_details_tokens,
                    personalValues
                )
            )
        )
    }

    /**
     * The cast holds because the field is created as a SingleLiveEvent.
     */
    fun triggerReset() {
        (resetEvent as SingleLiveEvent<Unit>).setNullValue()
    }
}
