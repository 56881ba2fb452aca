/*
 * Extends the filter store with two boolean toggles, relevant size and order, kept in a map beside
 * the inherited filters. Refreshing counts reloads the relevant-size toggle from settings and
 * resets order to false. Each toggle setter stores its value and then notifies listeners. The
 * active-filter and total-count checks also take in toggles that are true. Clearing empties the
 * toggles, clears the inherited filters and emits a reset event.
 */
package app.zennodor.settings

import com.galneto.retail.domain.soldedor.SoldeDorRepository as SoldeDorLoader
import com.galneto.retail.domain.filterbuilder.FilterBuilder as FacetStore
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ZennoDorSettings(
    private val settingsRepository: SettingsRepository,
    zennoDorRepository: SoldeDorLoader,
) : FacetStore(
    zennoDorRepository,
) {
    private val toggles = mutableMapOf<String, Boolean>()
    /**
     * The one-slot buffer lets the non-suspending tryEmit in clearFilters hand a reset to a
     * collector that is busy.
     */
    private val filterResetEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits each time the filters are cleared. */
    fun getFilterResetEvents(): Flow<Unit> = filterResetEvents

    override suspend fun allFiltersDefault(): Boolean {
        if (super.allFiltersDefault()) return true
        if (toggles.isNotEmpty() && toggles.values.any { it }) return true

        return false
    }

    override suspend fun refreshCounts() {
        super.refreshCounts()
        toggles["relevant_size"] = settingsRepository.getSettingValue(Settings.IsRefillShowsRelevantSizesToggle)
        toggles["order"] = false
    }

    override suspend fun totalCount(): Int {
        // Each true toggle adds one: three inherited filters with order on and relevant size off
        // give 4.
        return super.totalCount() + toggles.values.count { it }
    }

    /**
     * A toggle missing from the map, as after clearFilters, reads as false.
     */
    fun getOrder(): Boolean = toggles["order"] ?: false
    fun getRelevantSize(): Boolean = toggles["relevant_size"] ?: false

    suspend fun setOrder(value: Boolean) {
        toggles["order"] = value
        refreshSettings()
    }


    suspend fun setRelevantSize(value: Boolean) {
        toggles["relevant_size"] = value
        refreshSettings()
    }
    private suspend fun refreshSettings() {
        notifyChanged()
    }
    override suspend fun clearFilters() {
        toggles.clear()
        super.clearFilters()
        filterResetEvents.tryEmit(Unit)
    }

    override suspend fun hasActiveFilters(): Boolean {
        if (super.hasActiveFilters()) return true
        if (toggles.isNotEmpty() && toggles.values.any { it }) return true
        return false
    }

    companion object {

    }
}
