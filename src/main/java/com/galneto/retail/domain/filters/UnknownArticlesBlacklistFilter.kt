package com.galneto.retail.domain.filters

import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.dravavex.domain.epc.TDT

/**
 * This filter will ONLY inspect the GTIN of the ePC and query the article repository if the GTIN is known
 */
class UnknownArticlesBlacklistFilter(
    private val articleRepository: ArticleRepository,
    private val tdt: TDT
) : Filter {
    /**
     * Nothing to preload, so it is ready at once.
     */
    override val loadingStatus: Filter.LoadingState.Loaded = Filter.LoadingState.Loaded

    override suspend fun isAllowedThrough(candidateEpcHex: String): Boolean {
        // EPCs without a readable GTIN are rejected.
        val gtin = tdt.gtinFromHex(candidateEpcHex) ?: return false

        // Allowed only when at least one article has this GTIN.
        return articleRepository.query(ArticleQuery().gtin(gtin)).isNotEmpty()
    }

    override fun stop() {}
}
