/*
 * Converts a search-list result into UI item models, one per list. Each model carries the action
 * of the first item whose code matches the given article, using the field that the list's item
 * type selects.
 */
package com.galneto.retail.dravavex.widget.prepare.mapper

import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.searchlists.model.SearchListItemType
import com.galneto.retail.domain.searchlists.model.SearchListModel
import com.galneto.retail.domain.searchlists.model.SearchListResult
import com.galneto.retail.dravavex.widget.prepare.model.ItemModel

class PrepareWidgetViewModelMapper {

    private fun findActionForArticle(searchList: SearchListModel, article: Article?): String? {
        val items = searchList.itemsToBeFound

        // The result is the action of the first item whose item equals the article's code, or null
        // when no item matches. The code is recomputed for every item that find checks.
        return items.find { item ->
            val actualCode = getArticleCodeForType(searchList.itemType, article)

            item.item == actualCode
        }?.action
    }

    /**
     * GTIN, SKU_CODE and OPTION_CODE each pick one article field. Any other type gives null.
     */
    private fun getArticleCodeForType(itemType: SearchListItemType, article: Article?): String? {
        return when (itemType) {
            SearchListItemType.GTIN -> article?.gtin
            else -> {
                when (itemType) {
                    SearchListItemType.SKU_CODE -> article?.skuCode
                    SearchListItemType.OPTION_CODE -> article?.optionCode
                    else -> null
                }
            }
        }
    }

    /**
     * Keeps the input order, and an empty result gives an empty list.
     */
    fun mapListResultToUIModel(searchListResult: SearchListResult, article: Article?): List<ItemModel> =
        searchListResult.searchListModels.map { model ->
            with(model) {
                ItemModel(id = id, title = name, starts = starts, ends = ends, action = findActionForArticle(model, article), type = type)
            }
        }
}
