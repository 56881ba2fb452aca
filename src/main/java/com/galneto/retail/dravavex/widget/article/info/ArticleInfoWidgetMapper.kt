/*
 * Turns an ArticleInfoWidgetProperty into a display model by pairing a label string resource with
 * the matching field of a Success view state, and separately hands out numbered title/value text
 * view pairs from the generated layout binding. The two private lookups are `when` expressions
 * with no `else`, so the compiler rejects any enum constant that lacks a branch in either one.
 * getNextTitleAndValueTextViews does not use the property mapping at all: one side supplies the
 * content and the other supplies the slot it goes into. No state is kept, so every call is a pure
 * lookup.
 */
package com.galneto.retail.dravavex.widget.article.info

import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.WidgetArticleInfoFragmentBinding
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetFragment.TitleAndValueTextViewPair
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetProperty.*
import com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetPropertyModel
import com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetViewState.Success

object ArticleInfoWidgetMapper {

    /**
     * Every constant must map to a label, because the exhaustive `when` has no fallback, so a new
     * enum constant will not compile until it gets a branch here; the 21 constants map to 21
     * distinct strings.
     */
    private fun getPropertyLabelResId(property: ArticleInfoWidgetProperty): Int = when (property) {
        NAME -> R.string.article_name
        SIZE -> R.string.article_size
        CODE -> R.string.article_code
        DEPARTMENT -> R.string.article_department
        CATEGORY -> R.string.article_category
        BRAND -> R.string.article_brand
        PRICE -> R.string.article_price
        SEASON -> R.string.article_season
        OPTION_CODE -> R.string.article_optioncode
        SKU_CODE -> R.string.article_skucode
        COLOR -> R.string.article_color
        REFILL_CATEGORY -> R.string.article_refillcategory
        GENDER -> R.string.article_gender
        AGE_GROUP -> R.string.article_agegroup
        STYLE -> R.string.article_style
        FABRIC -> R.string.article_fabric
        SUPPLIER -> R.string.article_supplier
        COMPANY_PREFIX_LENGTH -> R.string.article_company_prefix_length
        CUSTOM_1 -> R.string.article_custom1
        CUSTOM_2 -> R.string.article_custom2
        CUSTOM_3 -> R.string.article_custom3
    }

    /**
     * Returns the Success field exactly as stored, with no formatting or null handling here, so
     * PRICE yields viewState.price unchanged; every field read here must already be a String.
     */
    private fun getPropertyValue(property: ArticleInfoWidgetProperty, viewState: Success): String = when (property) {
        NAME -> viewState.name
        SIZE -> viewState.size
        CODE -> viewState.code
        DEPARTMENT -> viewState.department
        CATEGORY -> viewState.category
        BRAND -> viewState.brand
        PRICE -> viewState.price
        SEASON -> viewState.season
        OPTION_CODE -> viewState.optionCode
        SKU_CODE -> viewState.skuCode
        COLOR -> viewState.color
        REFILL_CATEGORY -> viewState.refillCategory
        GENDER -> viewState.gender
        AGE_GROUP -> viewState.ageGroup
        STYLE -> viewState.style
        FABRIC -> viewState.fabric
        SUPPLIER -> viewState.supplier
        COMPANY_PREFIX_LENGTH -> viewState.companyPrefixLength
        CUSTOM_1 -> viewState.custom1
        CUSTOM_2 -> viewState.custom2
        CUSTOM_3 -> viewState.custom3
    }

    /**
     * Returns the next title and value textviews for the layout
     * You can't use/do arithmetic like 'titleTextViews[3]'
     *
     * Therefore we specify a index (1 up to and including 21)
     * which will return the correct pair for the position
     */
    fun getNextTitleAndValueTextViews(binding: WidgetArticleInfoFragmentBinding, index: Int): TitleAndValueTextViewPair {
        // The index is 1-based and has exactly 21 branches, one for each of the 21 enum constants,
        // so each property can get its own slot. Any index of 0, a negative number or 22 and above
        // falls through to the throwing `else` branch.
        return when (index) {
            1 -> TitleAndValueTextViewPair(binding.property1Title, binding.property1Value)
            2 -> TitleAndValueTextViewPair(binding.property2Title, binding.property2Value)
            3 -> TitleAndValueTextViewPair(binding.property3Title, binding.property3Value)
            4 -> TitleAndValueTextViewPair(binding.property4Title, binding.property4Value)
            5 -> TitleAndValueTextViewPair(binding.property5Title, binding.property5Value)
            6 -> TitleAndValueTextViewPair(binding.property6Title, binding.property6Value)
            7 -> TitleAndValueTextViewPair(binding.property7Title, binding.property7Value)
            8 -> TitleAndValueTextViewPair(binding.property8Title, binding.property8Value)
            9 -> TitleAndValueTextViewPair(binding.property9Title, binding.property9Value)
            10 -> TitleAndValueTextViewPair(binding.property10Title, binding.property10Value)
            11 -> TitleAndValueTextViewPair(binding.property11Title, binding.property11Value)
            12 -> TitleAndValueTextViewPair(binding.property12Title, binding.property12Value)
            13 -> TitleAndValueTextViewPair(binding.property13Title, binding.property13Value)
            14 -> TitleAndValueTextViewPair(binding.property14Title, binding.property14Value)
            15 -> TitleAndValueTextViewPair(binding.property15Title, binding.property15Value)
            16 -> TitleAndValueTextViewPair(binding.property16Title, binding.property16Value)
            17 -> TitleAndValueTextViewPair(binding.property17Title, binding.property17Value)
            18 -> TitleAndValueTextViewPair(binding.property18Title, binding.property18Value)
            19 -> TitleAndValueTextViewPair(binding.property19Title, binding.property19Value)
            20 -> TitleAndValueTextViewPair(binding.property20Title, binding.property20Value)
            21 -> TitleAndValueTextViewPair(binding.property21Title, binding.property21Value)
            else -> throw IllegalArgumentException("We need more placeholders in the layout! Also up the PLACEHOLDER_COUNT when doing so.")
        }
    }

    /**
     * Combines the two private lookups for one property; for example, SIZE gives labelTextId
     * R.string.article_size and value viewState.size.
     */
    fun mapPropertyToModel(property: ArticleInfoWidgetProperty, viewState: Success): ArticleInfoWidgetPropertyModel {
        return ArticleInfoWidgetPropertyModel(
                labelTextId = getPropertyLabelResId(property),
                value = getPropertyValue(property, viewState)
        )
    }
}
