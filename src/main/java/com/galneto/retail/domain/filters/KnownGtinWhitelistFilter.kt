package com.galneto.retail.domain.filters

import com.galneto.retail.domain.filters.Filter.LoadingState
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.filters.Filter.LoadingState.Loaded
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings.ProgramEncodingGtins
import com.galneto.retail.dravavex.domain.epc.TDT

/**
 * Check every item that gets presented in the scan view if it is of a type that
 * we recognise and know how to handle. The only GTINs which should get through
 * this filter are those who are in the catalog database or one of the encoding
 * gtins.
 *
 * The filter is always in Loaded mode.
 */
class KnownGtinWhitelistFilter(
        private val articleRepository: ArticleRepository,
        settingsRepository: SettingsRepository,
        private val tdt: TDT
) : Filter {

    /**
     * Loading is synchronous, so this state never changes.
     */
    private val loadedState: LoadingState.Loaded = Loaded

    /**
     * Read once at construction, so later setting changes are not seen.
     */
    private val encodingGtins: List<String> = settingsRepository.get(ProgramEncodingGtins)

    /**
     * A hex value that does not decode to a GTIN is always rejected.
     */
    override suspend fun isAllowedThrough(candidateEpcHex: String): Boolean {
        // Decode the hex bytes like it comes in to a GTIN and check if we have
        // catalog data for it.
        val gtin = tdt.gtinFromHex(candidateEpcHex) ?: return false
        val query = ArticleQuery().gtin(gtin)
        // The catalog is queried on every call. No results are cached.
        val articleResult = articleRepository.query(query = query)
        // Encoding GTINs pass even without catalog data.
        return articleResult.isNotEmpty() || encodingGtins.contains(gtin)
    }

    override val loadingStatus: LoadingState.Loaded
        get() = loadedState

    override fun stop() {}
}
