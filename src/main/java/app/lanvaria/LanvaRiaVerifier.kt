/*
 * Checks each scanned code against an optional template fetched by name from the repository. With
 * no template every code passes. Otherwise a code passes only if the template's item values
 * contain it, or contain the SKU or option code of the first article found under that code as a
 * GTIN. A rejected code raises an exception carrying the article name, or the raw code when no
 * article matches.
 */
package app.lanvaria

import app.article6.ArticleQuery
import app.article6.SyncController
import app.collect.model.ArticleApplier
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaException
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepository
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaItemType as ItemType
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaModel

class LanvaRiaVerifier(
    private val lanvaRiaRepository: LanvaRiaRepository,
    private val articleRepository: SyncController
) : ArticleApplier {
    /**
     * Stays null until loadTemplate runs, and while null apply accepts every code.
     */
    private var lanvaRia: LanvaRiaModel? = null

    @Throws(LanvaRiaException::class)
    override suspend fun apply(code: String, codeExtra: String?) {
        val local = lanvaRia ?: return // always allow if no template set

        val templateValues = local.items.map { it.item }
        val isOk = when (local.itemType) {
            ItemType.GTIN -> templateValues.contains(code)
            // For example, a template that lists SKU "A1" accepts any scanned GTIN whose first
            // matching article has skuCode "A1".
            ItemType.SKU_CODE -> templateValues.contains(findArticle(code)?.skuCode)
            ItemType.OPTION_CODE -> templateValues.contains(findArticle(code)?.optionCode)
            // An unknown item type rejects every code, even when a template is loaded.
            ItemType.UNKNOWN -> false
        }
        if (isOk) {
            return
        }

        // The article is looked up again here for the label, so a rejected SKU or option check
        // queries the article filter twice.
        val articleLabel = findArticle(code)?.name ?: code
        val message = "Addition not allowed by PTC"
        throw LanvaRiaException(articleLabel, local.name, message)
    }

    private suspend fun findArticle(code: String): Article? {
        return articleRepository
            .applyFilter(ArticleQuery().addGtins(code))
            .firstOrNull()
    }

    suspend fun loadTemplate(ptcId: String) {
        lanvaRia = lanvaRiaRepository.getLanvaRiaByName(ptcId)
    }
}
