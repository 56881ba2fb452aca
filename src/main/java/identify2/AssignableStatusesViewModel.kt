/*
 * Reads the assignable status codes from settings once, at construction, and exposes them as
 * DisplayStatus values. Codes that fromCode maps to null are dropped. selection is exposed but not
 * written in this class.
 */
package identify2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.disposition.DisplayStatus
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings

class AssignableStatusesViewModel(
    settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * The setter is private and the value is set only in init, so observers see a single list for
     * the model's lifetime.
     */
    var statuses: LiveData<List<DisplayStatus>> = MutableLiveData()
        private set
    val selection: LiveData<DisplayStatus?> = MutableLiveData()

    init {
        (statuses as MutableLiveData<List<DisplayStatus>>).value = settingsRepository
                .getSettingValue(Settings.AssignableStatuses)
                .map(DisplayStatus.Companion::fromCode)
                .filterNotNull()
    }

}
