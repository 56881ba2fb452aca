/*
 * Rejects tags whose GTIN is among the GTINs configured for the program being encoded. The setting
 * is read once, at construction, so later changes to it are not seen, and the filter is always
 * Loaded.
 */
package com.galneto.retail.domain.filters

import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.epc.TDT

/**
 * Filters tags which share GTIN with program being encoded
 */
class EncodingGtinBlacklistFilter(
    settingsRepository: SettingsRepository,
    private val tdt: TDT
) : Filter {

    override val loadingStatus: Filter.LoadingState.Loaded = Filter.LoadingState.Loaded

    private val programGtins = settingsRepository.get(Settings.ProgramEncodingGtins)

    override suspend fun isAllowedThrough(candidateEpcHex: String): Boolean {
        // A tag whose hex yields no GTIN is let through.
        return tdt.gtinFromHex(candidateEpcHex)?.let { gtin -> !programGtins.contains(gtin) } ?: true
    }

    override fun stop() = Unit
}
