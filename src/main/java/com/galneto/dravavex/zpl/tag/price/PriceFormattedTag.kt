/*
 * Price tag for <priceformatted> and its argument forms, printing the chosen price through
 * PriceFormatter.formattedPriceWithSymbol with its value, region, currency and the store region.
 */
package com.galneto.dravavex.zpl.tag.price

import com.galneto.dravavex.priceformatting.PriceFormatter
import com.galneto.dravavex.zpl.article.Price

class PriceFormattedTag(
    private val storeRegionCode: String,
    private val priceFormatter: PriceFormatter,
) : AbstractPriceTag(
    storeRegionCode,
    noArgumentsTag = "<priceformatted>",
    oneArgumentRegex,
    twoArgumentRegex
) {

    override fun getFormatted(price: Price?): String {
        return if (price == null) {
            ""
        } else {
            priceFormatter.formattedPriceWithSymbol(
                price.value,
                price.regionCode,
                price.currencyCode,
                storeRegionCode
            )
        }
    }

    companion object {
        /**
         * The group allows only letters, digits, '_' and '-', so <priceformatted:SALE> yields SALE
         * while a tag with a second ':' fails here and is left to the two-argument pattern.
         */
        private val oneArgumentRegex = "<priceformatted:([0-9A-Za-z_-]*?)>".toRegex() //tag with single argument: price type or region code
        private val twoArgumentRegex = "<priceformatted:([0-9A-Za-z_-]*?):([0-9A-Za-z_-]*?)>".toRegex() //tag with two arguments: region and price type
    }
}
