/*
 * Models the widget's screen states as a sealed hierarchy, so a Kotlin when over it can be
 * exhaustive without an else branch. Loading and NoResult are singletons that carry no data, while
 * Success holds the title resource, which properties to show, two display flags and the article's
 * field values.
 */
package com.galneto.retail.dravavex.widget.article.info.model

import androidx.annotation.StringRes
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetProperty

sealed class ArticleInfoWidgetViewState {

    /**
     * Singleton with no payload, so every Loading reference is the same instance.
     */
    object Loading : ArticleInfoWidgetViewState()

    /**
     * Payload-free singleton like Loading; the two differ only by type.
     */
    object NoResult : ArticleInfoWidgetViewState()

    /**
     * All article fields are nullable strings, and rfidTaggedMethod is nullable; propertiesToShow is a Set,
     * so each property appears at most once.
     */
    data class Success(
        @StringRes val title: Int,
        val propertiesToShow: Set<ArticleInfoWidgetProperty>,
        val showMoreInfoButton: Boolean,
        val showAssignStatus: Boolean,
        val name: String?,
        val size: String?,
        val code: String?,
        val department: String?,
        val category: String?,
        val brand: String?,
        val price: String?,
        val season: String?,
        val optionCode: String?,
        val skuCode: String?,
        val color: String?,
        val refillCategory: String?,
        val gender: String?,
        val ageGroup: String?,
        val style: String?,
        val fabric: String?,
        val supplier: String?,
        val companyPrefixLength: String?,
        val custom1: String?,
        val custom2: String?,
        val custom3: String?,
        val rfidTaggedMethod: Article.RfidTaggedMethod?,
    ) : ArticleInfoWidgetViewState()
}
