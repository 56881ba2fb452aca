/*
 * Price tag for <price_amount_formatted> and its argument forms, printing the chosen price's
 * amount without a currency symbol through PriceFormatter, which gets the price's value, region
 * and currency plus the store region.
 */
package com.galneto.dravavex.zpl.tag.price

import com.galneto.dravavex.priceformatting.PriceFormatter
import com.galneto.dravavex.zpl.article.Price

class PriceAmountFormattedTag(
    private val storeRegionCode: String,
    private val priceFormatter: PriceFormatter,
) : AbstractPriceTag(
    storeRegionCode,
    noArgumentsTag = "<price_amount_formatted>",
    oneArgumentRegex,
    twoArgumentRegex
) {

    override fun getFormatted(price: Price?): String {
        return if (price == null) {
            ""
        } else {
            priceFormatter.formattedPriceWithoutSymbol(
                price.value,
                price.regionCode,
                price.currencyCode,
                storeRegionCode
            )
        }
    }

    companion object {
        /**
         * ':' is outside the character class, so this pattern never matches a two-argument tag
         * like <price_amount_formatted:DE:SALE>.
         */
        private val oneArgumentRegex = "<price_amount_formatted:([0-9A-Za-z_-]*?)>".toRegex() //tag with single argument: price type or region code
        private val twoArgumentRegex = "<price_amount_formatted:([0-9A-Za-z_-]*?):([0-9A-Za-z_-]*?)>".toRegex() //tag with two arguments: region and price type
    }
}
