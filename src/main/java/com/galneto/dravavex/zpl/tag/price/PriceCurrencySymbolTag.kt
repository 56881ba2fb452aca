/*
 * Price tag for <price_currency_formatted> and its argument forms, printing the result of
 * PriceFormatter.formattedPriceSymbol for the chosen price's value, region and currency and the
 * store region.
 */
package com.galneto.dravavex.zpl.tag.price

import com.galneto.dravavex.priceformatting.PriceFormatter
import com.galneto.dravavex.zpl.article.Price

class PriceCurrencySymbolTag(
    private val storeRegionCode: String,
    private val priceFormatter: PriceFormatter,
) : AbstractPriceTag(
    storeRegionCode,
    noArgumentsTag = "<price_currency_formatted>",
    oneArgumentRegex,
    twoArgumentRegex
) {

    override fun getFormatted(price: Price?): String {
        // With no price to show, for example when the article has no prices the picker accepts,
        // the tag prints empty text.
        return if (price == null) {
            ""
        } else {
            priceFormatter.formattedPriceSymbol(
                price.value,
                price.regionCode,
                price.currencyCode,
                storeRegionCode
            )
        }
    }

    companion object {
        private val oneArgumentRegex = "<price_currency_formatted:([0-9A-Za-z_-]*?)>".toRegex() //tag with single argument: price type or region code
        private val twoArgumentRegex = "<price_currency_formatted:([0-9A-Za-z_-]*?):([0-9A-Za-z_-]*?)>".toRegex() //tag with two arguments: region and price type
    }
}
