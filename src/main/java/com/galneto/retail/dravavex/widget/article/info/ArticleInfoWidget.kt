/*
 * Holds the parcelable setup for the article-info sub-widget of the identify screen: which article
 * properties to show, in a fixed order, plus an optional IdentifyConfig. Reading fragment builds a
 * new ArticleInfoWidgetFragment each time. The companion offers three preset property sets. The
 * full set has 21 entries, the default set is its first eight, and the short set is its first
 * three, all in the same order.
 */
package com.galneto.retail.dravavex.widget.article.info

import android.os.Parcelable
import androidx.fragment.app.Fragment
import identify.IdentifyConfig
import com.galneto.retail.dravavex.identify.widgets.IdentifySubWidget
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArticleInfoWidget(
    val propertiesToShow: LinkedHashSet<ArticleInfoWidgetProperty>,
    val moreInfoConfig: IdentifyConfig? = null,
) : IdentifySubWidget, Parcelable {
    /**
     * A custom getter with no backing field, so each read returns a new fragment instance instead
     * of a cached one.
     */
    override val fragment: Fragment get() = ArticleInfoWidgetFragment()

    companion object {
        // Each call builds a new mutable set, so a caller can change the result without touching
        // another caller's set.
        fun allPropertiesSet() = linkedSetOf(
            ArticleInfoWidgetProperty.NAME,
            ArticleInfoWidgetProperty.SIZE,
            ArticleInfoWidgetProperty.CODE,
            ArticleInfoWidgetProperty.DEPARTMENT,
            ArticleInfoWidgetProperty.PRICE,
            ArticleInfoWidgetProperty.CATEGORY,
            ArticleInfoWidgetProperty.SEASON,
            ArticleInfoWidgetProperty.BRAND,
            ArticleInfoWidgetProperty.COLOR,
            ArticleInfoWidgetProperty.GENDER,
            ArticleInfoWidgetProperty.AGE_GROUP,
            ArticleInfoWidgetProperty.STYLE,
            ArticleInfoWidgetProperty.FABRIC,
            ArticleInfoWidgetProperty.SUPPLIER,
            ArticleInfoWidgetProperty.REFILL_CATEGORY,
            ArticleInfoWidgetProperty.OPTION_CODE,
            ArticleInfoWidgetProperty.SKU_CODE,
            ArticleInfoWidgetProperty.COMPANY_PREFIX_LENGTH,
            ArticleInfoWidgetProperty.CUSTOM_1,
            ArticleInfoWidgetProperty.CUSTOM_2,
            ArticleInfoWidgetProperty.CUSTOM_3,
        )

        // Same order as allPropertiesSet, cut after BRAND.
        fun defaultPropertySet() = linkedSetOf(
            ArticleInfoWidgetProperty.NAME,
            ArticleInfoWidgetProperty.SIZE,
            ArticleInfoWidgetProperty.CODE,
            ArticleInfoWidgetProperty.DEPARTMENT,
            ArticleInfoWidgetProperty.PRICE,
            ArticleInfoWidgetProperty.CATEGORY,
            ArticleInfoWidgetProperty.SEASON,
            ArticleInfoWidgetProperty.BRAND,
        )

        // Only name, size and code.
        fun shortPropertySet() = linkedSetOf(
            ArticleInfoWidgetProperty.NAME,
            ArticleInfoWidgetProperty.SIZE,
            ArticleInfoWidgetProperty.CODE,
        )
    }
}
