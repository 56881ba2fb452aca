package com.galneto.retail.domain.expectedstock

import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings

/**
 * Tells whether expected stock updated at a given time is older than the configured maximum age.
 */
class ExpectedStockOutdatedCheck(
    private val settingsRepository: SettingsRepository,
    private val currentTimeMillis: () -> Long = System::currentTimeMillis
) {

    /** True when [time] (epoch milliseconds) lies before now minus the configured maximum age. */
    fun isExpectedStockOutdated(time: Long): Boolean =
        time < currentTimeMillis() - settingsRepository.get(Settings.ExpectedStockOutdatedTimestamp)
}
