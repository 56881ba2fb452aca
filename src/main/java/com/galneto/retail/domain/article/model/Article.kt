package com.galneto.retail.domain.article.model

import androidx.annotation.Keep
import com.galneto.dravavex.utils.BestPricePicker
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.dravavex.domain.LocationProviderModule

/**
 * One article of the store's assortment. Open so that a proxy can load the barcodes lazily; every
 * other field is fixed at construction.
 */
@Keep
open class Article(
        val gtin: String,
        val code: String?,
        val brand: String?,
        val season: String?,
        val name: String?,
        val option: String?,
        val style: String?,
        val color: String?,
        val supplier: String?,
        val category: String?,
        val gender: String?,
        val skuCode: String?,
        val optionCode: String?,
        val ageGroup: String?,
        val refillCategory: String?,
        val hasImage: Boolean,
        val rfidTaggedMethod: RfidTaggedMethod?,
        val department: String?,
        val fabric: String?,
        val gs1CompanyPrefixLength: Int?,
        val customLabelField1: String?,
        val customLabelField2: String?,
        val customLabelField3: String?,
        open val barcodes: List<Barcode> = emptyList(),
        val sizes: List<ArticleSize>,
        val prices: List<ArticlePrice>
) {

    /**
     * Where the backend serves the article's picture; null when it has none.
     */
    val imageUrl: String?
        get() = if (hasImage) "${DravaVexApi.instance.baseEndpoint.trimEnd('/')}/article/v1/image?gtin=$gtin" else null

    /**
     * The description of the article's first size, or "" when it has none.
     */
    val sizeDescription: String
        get() = sizes.firstOrNull()?.description.orEmpty()

    /**
     * The price the store shows: the best of the prices for the store's country (as the price
     * widget marks it primary), formatted with its currency; "" when the article has no price.
     */
    val formattedPrice: String
        get() = BestPricePicker.bestPrice(prices.toSet(), LocationProviderModule.getInstance().locationProvider.currentCountryCode)
            ?.formatted().orEmpty()

    enum class RfidTaggedMethod {
        NO,
        MANUAL,
        AT_SOURCE,
        UNKNOWN;

        companion object {
            /**
             * Null and names that match no constant give UNKNOWN.
             */
            @JvmStatic
            fun fromValue(value: String?): RfidTaggedMethod = values().firstOrNull { it.name == value } ?: UNKNOWN
        }
    }

    // Barcodes are left out, so comparing a proxy never loads them.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Article) return false
        return gtin == other.gtin && code == other.code && brand == other.brand && season == other.season &&
                name == other.name && option == other.option && style == other.style && color == other.color &&
                supplier == other.supplier && category == other.category && gender == other.gender &&
                skuCode == other.skuCode && optionCode == other.optionCode && ageGroup == other.ageGroup &&
                refillCategory == other.refillCategory && hasImage == other.hasImage &&
                rfidTaggedMethod == other.rfidTaggedMethod && department == other.department &&
                fabric == other.fabric && gs1CompanyPrefixLength == other.gs1CompanyPrefixLength &&
                customLabelField1 == other.customLabelField1 && customLabelField2 == other.customLabelField2 &&
                customLabelField3 == other.customLabelField3 && sizes == other.sizes && prices == other.prices
    }

    override fun hashCode(): Int = listOf(gtin, code, brand, season, name, option, style, color, supplier, category,
            gender, skuCode, optionCode, ageGroup, refillCategory, hasImage, rfidTaggedMethod, department, fabric,
            gs1CompanyPrefixLength, customLabelField1, customLabelField2, customLabelField3, sizes, prices).hashCode()

    override fun toString(): String = "Article(gtin=$gtin, name=$name, option=$option, color=$color, code=$code)"
}
