package app.refill2

import app.expected.quantity.ExpectedGtinQuantities
import app.expected.quantity.ExpectedGtinQuantityProvider
import app.expectedstock3.GroupingBy
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings

class RefillItemsLoader(
    private val refillSession: RefillSuggestions,
    private val settingsRepository: SettingsRepository,
) : ExpectedGtinQuantityProvider {

    /**
     * The progress-unit setting is read again on every load, so a changed setting takes effect on
     * the next load. Quantities are always grouped by GTIN.
     */
    override suspend fun load(): ExpectedGtinQuantities {
        return ExpectedGtinQuantities(
            GroupingBy.GTIN,
            refillSession.getSuggestionsForSite(
                settingsRepository.getSettingValue(
                    Settings.RefillProgressUnit
                )
            )
        )
    }

}
