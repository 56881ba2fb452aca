/*
 * Accepts an EPC only when it decodes to a GTIN matching at least one article in the repository;
 * an EPC with no GTIN is rejected without a query. The filter is in its loaded state from the
 * start, and stop has nothing to release.
 */
package app.rfid.filter

import app.article6.ArticleQuery
import app.article6.SyncController
import app.tdt.TdtModule

class ArticleChecker(private val articleRepository: SyncController, private val tdt: TdtModule) :
    ArticleFilter2 {
    override val state: ArticleFilter2.FilterState = ArticleFilter2.FilterState.LoadedState

    override suspend fun evaluate(epc: String): Boolean {
        val gtin = tdt.hexToGtin(epc) ?: return false
        val filtered = articleRepository.applyFilter(ArticleQuery().addGtins(gtin))
        return filtered.isNotEmpty()
    }

    override fun stop() {}
}
