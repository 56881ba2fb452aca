/*
 * Decides whether a tag, given as an EPC hex string, passes a set of article attribute filters.
 * The GTIN is taken from the hex via tdt, the first matching article is loaded from the repository
 * on the IO dispatcher, and each FilterGroup attribute is checked against the filter map, which is
 * keyed by the group's lowercased name. Loading is reported as finished from the start, and stop
 * does nothing.
 */
package com.galneto.retail.domain.filters

import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.filterbuilder.FilterGroup
import com.galneto.retail.dravavex.domain.epc.TDT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArticlePropertyFilter(
    private val tdt:TDT,
    private val articleRepository:ArticleRepository,
    private val filter:Map<String, List<String>>
) : Filter {


    private val loadingState = Filter.LoadingState.Loaded

    override val loadingStatus: Filter.LoadingState get() = loadingState

    /**
     * Returns false when no GTIN can be read from the hex or no article is found for it.
     */
    override suspend fun isAllowedThrough(candidateEpcHex: String): Boolean {
        val articleModel = getArticleModel(tdt.gtinFromHex(candidateEpcHex))
        return articleModel != null && matchesArticle(articleModel)
    }

    override fun stop() {}

    private suspend fun getArticleModel(gtin: String?): Article? {
        return withContext(Dispatchers.IO){
            // A null GTIN returns null from the block without querying the repository.
            gtin ?: return@withContext null
            val articleQuery = ArticleQuery().gtin(gtin)
            articleRepository.query(articleQuery).firstOrNull()
        }
    }

    private fun matchesArticle(article: Article): Boolean {
        val attributes = listOfNotNull(
                article.category,
                article.brand,
                article.season,
                article.gender,
                article.ageGroup,
        )
        // An article with none of category, brand, season, gender or ageGroup is rejected even
        // when every filter list is empty. Department does not count towards this check.
        if (attributes.isEmpty()) return false
        val searchResults = mutableListOf<Boolean>()

        // For example, with filter {"brand": ["X"]} and no other keys, an article of brand "X"
        // passes because every other group matches by default. An article of brand "Y" fails.
        for (filterGroup in FilterGroup.values()) {
            when (filterGroup){
                FilterGroup.DEPARTMENT -> searchResults.add(
                    matchesValues(article.department, filter[FilterGroup.DEPARTMENT.getGroupName()])
                )
                FilterGroup.CATEGORY -> searchResults.add(
                    matchesValues(article.category, filter[FilterGroup.CATEGORY.getGroupName()])
                )
                FilterGroup.BRAND -> searchResults.add(
                    matchesValues(article.brand, filter[FilterGroup.BRAND.getGroupName()])
                )
                FilterGroup.SEASON -> searchResults.add(
                    matchesValues(article.season, filter[FilterGroup.SEASON.getGroupName()])
                )
                FilterGroup.GENDER -> searchResults.add(
                    matchesValues(article.gender, filter[FilterGroup.GENDER.getGroupName()])
                )
                FilterGroup.AGE_GROUP -> searchResults.add(
                    matchesValues(article.ageGroup, filter[FilterGroup.AGE_GROUP.getGroupName()])
                )
            }
        }
        // Every filter group must match the article
        return searchResults.all { it }
    }

    /**
     * For attribute [check] and values [values], returns true if it matches the values.
     * Returns true if no values in that category are checked
     */
    private fun matchesValues(check: String?, values: List<String>?): Boolean {
        // A null attribute never matches a non-empty list.
        if (values == null || values.isEmpty()) return true
        return values.contains(check)
    }

}
