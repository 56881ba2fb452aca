/*
 * Checks whether an RFID tag's article matches a facet filter. evaluate turns the tag value into a
 * GTIN, fetches the first matching article on the IO dispatcher, and tests that article's facet
 * fields against the filter map, whose keys are each FilterType2 entry's lowercaseName. Nothing is
 * loaded in advance, so state is always LoadedState and stop releases nothing.
 */
package app.rfid.filter

import app.article6.ArticleQuery
import app.article6.SyncController
import app.facets.FilterType2
import app.tdt.TdtModule
import com.galneto.retail.domain.article.model.Article
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ArticleFilter(private val tdt: TdtModule,
                             private val articleRepository: SyncController,
                             private val filter: Map<String, List<String>>
) : ArticleFilter2 {

    override val state: ArticleFilter2.FilterState = ArticleFilter2.FilterState.LoadedState

    /**
     * An article is rejected outright when category, brand, season, gender and ageGroup are all
     * null; department is not part of that check. Otherwise every listed facet must match: with
     * filter {"brand": ["A"]}, a brand "A" article passes, while brand "B" or a null brand fails.
     */
    private fun matchesFilter(article: Article): Boolean {
        if (listOfNotNull(
                article.category,
                article.brand,
                article.season,
                article.gender,
                article.ageGroup
            ).isEmpty()
        ) {
            return false
        }

        val filterResults = mutableListOf<Boolean>()

        // Any FilterType2 entry other than the six handled here falls into the else branch and
        // adds no result.
        for (facetType in FilterType2.entries) {
            when (facetType) {
                FilterType2.DEPARTMENT -> {
                    filterResults.add(
                        matchesValue(
                            article.department,
                            filter[FilterType2.DEPARTMENT.lowercaseName],
                        ))
                }
                FilterType2.CATEGORY -> {
                    filterResults.add(
                        matchesValue(
                            article.category,
                            filter[FilterType2.CATEGORY.lowercaseName],
                        ))
                }
                FilterType2.BRAND -> {
                    filterResults.add(
                        matchesValue(
                            article.brand,
                            filter[FilterType2.BRAND.lowercaseName],
                        ))
                }
                FilterType2.SEASON -> {
                    filterResults.add(
                        matchesValue(
                            article.season,
                            filter[FilterType2.SEASON.lowercaseName],
                        ))
                }
                FilterType2.GENDER -> {
                    filterResults.add(
                        matchesValue(
                            article.gender,
                            filter[FilterType2.GENDER.lowercaseName],
                        ))
                }
                FilterType2.AGE_GROUP -> {
                    filterResults.add(
                        matchesValue(
                            article.ageGroup,
                            filter[FilterType2.AGE_GROUP.lowercaseName],
                        ))
                }
                else -> {}
            }
        }

        // A single false result, meaning one mismatched facet, rejects the article.
        return filterResults.all {it}
    }

    private fun matchesValue(
        value: String?,
        values: List<String>?,
    ): Boolean {
        // A missing or empty list accepts any value. A null article value never matches a
        // non-empty list.
        return if (!values.isNullOrEmpty()) {
            values.contains(value)
        } else {
            true
        }
    }

    /**
     * A null GTIN returns null without a repository call.
     */
    private suspend fun fetchArticle(gtin: String?): Article? = withContext(Dispatchers.IO) {
        gtin ?: return@withContext null

        val query = ArticleQuery().addGtins(gtin)
        return@withContext articleRepository.applyFilter(query).firstOrNull()

    }

    override suspend fun evaluate(value: String): Boolean {
        val gtin = tdt.hexToGtin(value)
        val result = fetchArticle(gtin)
        // If no article is found, the result is false, so tags with unknown articles never pass.
        return result?.let { matchesFilter(it) } ?: false
    }

    override fun stop() {
        // noop
    }
}
