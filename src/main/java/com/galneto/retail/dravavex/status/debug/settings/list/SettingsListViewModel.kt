/*
 * Loads all stored settings once, when it is created, and publishes them as a list. The state
 * starts as Empty. A coroutine then reads all keys and looks each one up again through observe. It
 * masks the RFID label passwords and sets Success with the result.
 */
package com.galneto.retail.dravavex.status.debug.settings.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.launch
import settings.SettingsListModel

class SettingsListViewModel(
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    val viewState: LiveData<SettingsListViewState> = MutableLiveData()

    /**
     * Set before loading starts, so observers see Empty rather than no value.
     */
    init {
        (viewState as MutableLiveData<SettingsListViewState>).setValue(SettingsListViewState.Empty)

        viewModelScope.launch {
            settingsRepository.allSettings().let { settings ->
                publishSettings(settings)
            }
        }
    }

    // Access and kill passwords of RFID labels only show their last five characters.
    private fun maskValue(key: String, value: String): String {
        // Example: the key holds the RFID password key and "access", and the value is "abcdefgh",
        // so the result is "...defgh". Shorter values appear whole after the dots.
        val isPassword = key.contains(Settings.RfidLabelsPassword.key) && (key.contains("access") || key.contains("kill"))
        return if (isPassword) "..." + value.takeLast(5) else value
    }

    private fun publishSettings(settings: Map<String, String>) {
        settings.keys
            .mapNotNull {
                // Keys where observe returns null are dropped. The pair's first part is masked,
                // and the second passes through.
                val setting = settingsRepository.observe(it)
                setting?.let { pair ->
                    SettingsListModel(it, maskValue(it, pair.first), pair.second)
                }
            }
            .let {
                (viewState as MutableLiveData<SettingsListViewState>).value = SettingsListViewState.Success(it)
            }
    }

    companion object
}
