/*
 * Exposes four display features to a screen, each with an on/off flag read from the settings
 * repository when the view model is built and a SingleLiveEvent the screen observes. Observers see
 * only the read-only LiveData, and the fire methods cast each event back to SingleLiveEvent to
 * trigger it.
 */
package display

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.settings2.SettingsRepository
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.settings.model.Settings

class DisplaySettingsViewModel(settingsRepository: SettingsRepository) : ViewModel() {

    /**
     * Typed as LiveData so observers cannot post to it; the fire methods below recover the
     * SingleLiveEvent by casting.
     */
    val addToDisplayEvent: LiveData<Unit?> = SingleLiveEvent<Unit>()

    val removeFromDisplayEvent: LiveData<Unit?> = SingleLiveEvent<Unit>()

    val complianceEvent: LiveData<Unit?> = SingleLiveEvent<Unit>()

    val discoverEvent: LiveData<Unit?> = SingleLiveEvent<Unit>()

    /**
     * Each flag is read once at construction, so a setting changed later is not seen by an
     * existing instance.
     */
    val isAddToDisplayEnabled = settingsRepository.getSettingValue(Settings.IsAddToDisplayEnabled)
    val isRemoveFromDisplayEnabled =
        settingsRepository.getSettingValue(Settings.IsRemoveFromDisplayEnabled)
    /**
     * The compliance feature is driven by the IsGardaVioEnabled setting.
     */
    val isComplianceEnabled = settingsRepository.getSettingValue(Settings.IsGardaVioEnabled)
    /**
     * enabledCount is also fixed at construction, e.g. compliance and discover on with the other
     * two off gives 2.
     */
    val isDiscoverEnabled = settingsRepository.getSettingValue(Settings.IsDiscoverEnabled)

    // Number of enabled display features
    val enabledCount = listOf(
        isComplianceEnabled,
        isAddToDisplayEnabled,
        isRemoveFromDisplayEnabled,
        isDiscoverEnabled
    ).count { it }

    fun fireAddToDisplay() = (addToDisplayEvent as SingleLiveEvent<Unit>).call()

    fun fireRemoveFromDisplay() = (removeFromDisplayEvent as SingleLiveEvent<Unit>).call()

    fun fireCompliance() = (complianceEvent as SingleLiveEvent<Unit>).call()

    fun fireDiscover() = (discoverEvent as SingleLiveEvent<Unit>).call()
}
