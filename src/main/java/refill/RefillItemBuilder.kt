/*
 * Builds the refill list section for one refill option. loadOptionItem queries the article
 * repository for the option's SKU gtins, keeps the articles whose option code matches, and passes
 * them to toOptionItem for the section header and to toSkuRow for the rows. The rows' quantities
 * are then summed into the location totals. The settings repository is read only to choose the
 * header title.
 */
package refill

import app.article6.ArticleQuery
import app.article6.SyncController
import selvolix.ArticleDescriptionFormatter
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.settings.model.Settings
import refill3.FilterType2 as FilterType
import refill3.RefillOption
import refill3.RefillSku
import app.settings2.SettingsRepository

class RefillItemBuilder(
    private val articleRepository: SyncController,
    private val settingsRepository: SettingsRepository
) {
    /**
     * The title follows the title setting. The title, color and image stay null when article is
     * null. The description covers only articles with the option's code.
     */
    fun toOptionItem(
        article: Article?,
        articles: List<Article>,
        option: RefillOption
    ): EvveVex {
        val categoryId = option.optionCode
        val name = when (settingsRepository.getSettingValue(Settings.RefillIxraRexTitle)) {
            FilterType.NAME -> article?.name
            FilterType.OPTION -> article?.option
        }
        val color = article?.color
        val description = ArticleDescriptionFormatter.format(
            articles.filter { it.optionCode == option.optionCode }
        )
        val imageUrl = article?.imageUrl
        // Both flags are copied from the option itself, not derived from any SKU quantity.
        val toSubLocationQuantityTotal = option.isRefillable
        val fromSubLocationQuantityTotal = option.isCollected
        return EvveVex(
            categoryId,
            name,
            color,
            description,
            imageUrl,
            toSubLocationQuantityTotal,
            fromSubLocationQuantityTotal
        )
    }

    suspend fun loadOptionItem(
        option: RefillOption,
        fromLocation: String,
        toLocation: String
    ): RefillListSectionModel {
        // An option without SKUs is rejected before any article query runs.
        if (option.skus.isEmpty()) throw IllegalArgumentException("Option must have SKUs to make sense")
        val gtins = option.skus.map { it.gtin }
        val articles = if (gtins.isEmpty()) {
            emptyList()
        } else {
            articleRepository.applyFilter(ArticleQuery.ofGtins(gtins))
        }
        val optionArticle = articles.filter { it.optionCode == option.optionCode }
        // The first matching article, in the order the query returns them, supplies the header
        // details.
        val optionArticleDetails = toOptionItem(articles.firstOrNull { it.optionCode == option.optionCode }, optionArticle, option)
        // There is one row per SKU in the option's SKU order, even when no article matches that
        // SKU's gtin.
        val rows = option.skus.map { sku -> toSkuRow(sku, optionArticle) }

        // Totals are summed across all rows; for example, rows holding 3 and 4 give 7.
        val toSubLocationQuantityTotal = rows.sumOf { it.toSubLocationQuantity }
        val fromSubLocationQuantityTotal = rows.sumOf { it.fromSubLocationQuantity }

        val sectionModel = RefillListSectionModel(
            optionArticleDetails,
            RefillLocations(
                fromLocation,
                toLocation,
                toSubLocationQuantityTotal,
                fromSubLocationQuantityTotal
            ),
            rows
        )
        return sectionModel
    }

    fun toSkuRow(
        sku: RefillSku,
        articles: List<Article>
    ): RefillListArticleModel {
        val article = articles.firstOrNull { it.gtin == sku.gtin }
        // A SKU whose gtin matches no article gets an empty size.
        val size = article?.sizeDescription ?: ""
        // RefillSku's getters carry other names than its constructor places (see
        // RefillSuggestionMapper.toSkuQuantity): targetQuantity holds the sales-floor quantity,
        // capacity the stockroom, minimumQuantity the on-display, stockroomQuantity the refill and
        // refillQuantity the target quantity. The relevance flag keeps its default.
        return RefillListArticleModel(
            size,
            sku.skuCode,
            sku.gtin,
            sku.targetQuantity,
            sku.capacity,
            sku.minimumQuantity,
            sku.stockroomQuantity,
            sku.refillQuantity,
            false
        )
    }
}
