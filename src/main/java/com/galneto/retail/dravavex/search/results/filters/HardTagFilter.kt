package com.galneto.retail.dravavex.search.results.filters

import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.filters.HardTagFilter as DomainHardTagFilter

/**
 * Drops the hard tags, whose EPC prefixes the settings name.
 */
class HardTagFilter(settingsRepository: SettingsRepository) :
    Filter(DomainHardTagFilter(settingsRepository))
