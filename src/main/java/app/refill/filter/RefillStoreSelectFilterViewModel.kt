/*
 * Holds Compose state for two refill filter options, relevant sizes and alphabetical sort. The
 * flags start from the filter builder's current values, and the toggles are read once from
 * settings. Updates write each flag and the builder together, and release() clears both flags
 * whenever the builder emits a reset event. The factory calls release() once at creation.
 */
package app.refill.filter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import app.zennodor.settings.ZennoDorSettings as RefillStoreFilterBuilder
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RefillStoreSelectFilterViewModel(
    private val settingsRepository: SettingsRepository,
    private val filterBuilder: RefillStoreFilterBuilder
) : BaseViewModel() {

    var relevantSizesFlag: Boolean by mutableStateOf(fetchRelevantSizes())
    var sortAlphabeticallyFlag: Boolean by mutableStateOf(fetchSortAlphabetically())

    /**
     * These are read only at construction, so later settings changes do not reach them.
     */
    val relevantSizesToggle: Boolean by mutableStateOf(settingsRepository.getSettingValue(Settings.IsRefillShowsRelevantSizesToggle))
    val sortAlphabeticallyToggle: Boolean by mutableStateOf(settingsRepository.getSettingValue(Settings.IsRefillShowsSortAlphabeticallyToggle))

    private fun fetchSortAlphabetically() = filterBuilder.getOrder()

    private fun fetchRelevantSizes() = filterBuilder.getRelevantSize()

    override fun release() {
        // The collection is tied to viewModelScope and stops when the model is cleared.
        filterBuilder.getFilterResetEvents().onEach {
            // A reset only clears the local flags and does not write back to the builder.
            relevantSizesFlag = false
            sortAlphabeticallyFlag = false
        }.launchIn(viewModelScope)
    }

    fun updateSortAlphabetically(order: Boolean) {
        // The Compose flag changes before the builder is updated, so the UI reflects the choice
        // even if setOrder suspends.
        viewModelScope.launch {
            sortAlphabeticallyFlag = order
            filterBuilder.setOrder(order)
        }
    }

    fun updateRelevantSizes(order: Boolean) {
        viewModelScope.launch {
            relevantSizesFlag = order
            filterBuilder.setRelevantSize(order)
        }
    }
}
