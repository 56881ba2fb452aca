package com.galneto.retail.domain.filters

import com.galneto.retail.dravavex.domain.epc.TDT

/**
 * This filter only lets through hex ePCs from which a non-blank GTIN can be read
 */
class ValidGtinWhitelistFilter(
        private val tdt: TDT
) : Filter {
    private val hexRegex = "^[A-Fa-f0-9]+\$".toRegex()
    override val loadingStatus: Filter.LoadingState.Loaded = Filter.LoadingState.Loaded

    override suspend fun isAllowedThrough(candidateEpcHex: String): Boolean {
        // Rejects empty and non-hex input before decoding.
        if (!hexRegex.matches(candidateEpcHex)) return false
        val gtin = tdt.gtinFromHex(candidateEpcHex) ?: return false

        // A blank GTIN counts as unreadable and is rejected.
        return !gtin.isNullOrBlank()
    }

    override fun stop() {}
}
