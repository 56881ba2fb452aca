/*
 * Status screen state: app version, print-section visibility and one-shot events for settings,
 * logo and diagnostics taps. Until start runs, showPrinterSection emits nothing. After that it
 * follows the printer-connected source.
 */
package com.galneto.retail.dravavex.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.util.getAppVersionName

class StatusViewModel(
    private val settingsRepository: SettingsRepository,
    private val isPrinterConnected: LiveData<Boolean>,
    appVersion: String = getAppVersionName(),
) : StartableViewModel() {

    val appVersion: LiveData<String> = MutableLiveData(appVersion)
    val showPrinterSection: LiveData<Boolean> = MediatorLiveData()
    var onSettingsTappedEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    var onLogoTappedEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    var onAppDiagnosticsTappedEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private var tapCount = 0

    fun onLogoTapped() {
        // With the counter: taps 1, 3 and 4 post no message, tap 2 posts the tap-7-times hint, and
        // taps 5 and 6 post the remaining-count hints. Tap 7 fires the diagnostics event and
        // resets the counter, so the next tap counts as 1 again.
        tapCount++
        // Int.MIN_VALUE is posted for taps that have no message
        val message = when (tapCount) {
            2 -> R.string.status_diagnostics_tap_7_times
            5 -> R.string.status_diagnostics_tap_2_more_times
            6 -> R.string.status_diagnostics_tap_1_more_time
            7 -> {
                onAppDiagnosticsTappedEvent.call()
                tapCount = 0
                Int.MIN_VALUE
            }
            else -> Int.MIN_VALUE
        }
        onLogoTappedEvent.postValue(message)
    }

    fun onSettingsButtonTapped() {
        onSettingsTappedEvent.call()
    }

    override fun start() {
        (showPrinterSection as MediatorLiveData)
            .also {
                it.addSource(isPrinterConnected) { printerConnected ->
                    when {
                        // The section shows whenever a printer is connected. Otherwise either
                        // print setting enables it. Settings are read only when the connection
                        // value changes, so changing a setting alone does not update the section.
                        printerConnected -> it.postValue(true)
                        else -> settingsRepository.apply {
                            it.postValue(get(Settings.IsPrintEnabled) || get(Settings.IsPrintStationEnabled))
                        }
                    }
                }
            }
    }
}
