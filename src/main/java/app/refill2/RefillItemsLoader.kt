/*
 * Adapts refill suggestions into an expected GTIN quantity provider. Each fetch reads the
 * RefillProgressUnit setting, passes it to getSuggestionsForSite, and wraps the result as
 * GTIN-grouped quantities.
 */
package app.refill2

import com.galneto.retail.domain.expectedstock.model.StockGroupType
import com.galneto.retail.domain.soldedor.ExpectedGtinQuantities
import com.galneto.retail.domain.soldedor.ExpectedGtinQuantityProvider
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings

class RefillItemsLoader(
    private val refillSession: RefillSuggestions,
    private val settingsRepository: SettingsRepository,
) : ExpectedGtinQuantityProvider {

    /**
     * Nothing is cached, so the setting and the suggestions are read again on every call.
     */
    override suspend fun fetch(): ExpectedGtinQuantities {
        return ExpectedGtinQuantities(
            StockGroupType.GTIN,
            refillSession.getSuggestionsForSite(
                settingsRepository.getSettingValue(
                    Settings.RefillProgressUnit
                )
            )
        )
    }

}
