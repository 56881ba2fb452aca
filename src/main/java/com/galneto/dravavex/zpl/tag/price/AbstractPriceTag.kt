/*
 * Base for the price placeholder tags: each subclass gives its tag text, a one-argument and a
 * two-argument pattern, and getFormatted, which turns a chosen price, or null, into text. parse
 * resolves one-argument tags, then two-argument tags, then the plain tag; each picks a set of
 * article prices, asks BestPricePicker for the best one for the store region, and when that yields
 * nothing falls back to the best over all the article's prices.
 */
package com.galneto.dravavex.zpl.tag.price

import com.galneto.dravavex.utils.BestPricePicker
import com.galneto.dravavex.zpl.ZPLTemplateParserContext
import com.galneto.dravavex.zpl.article.Price
import com.galneto.dravavex.zpl.tag.ZPLTag

abstract class AbstractPriceTag(
    private val storeRegionCode: String,
    private val noArgumentsTag: String,
    private val oneArgumentTag: Regex,
    private val twoArgumentsTag: Regex,
) : ZPLTag {

    abstract fun getFormatted(price: Price?): String

    private fun replaceOneArgumentMatch(
        it: MatchResult,
        context: ZPLTemplateParserContext,
        target: String
    ): String {
        if (it.groupValues.size != 2) {
            return target.replace(it.value, "")
        }

        val argument = it.groups[1]?.value
        val prices = context.article.prices

        // The argument is first taken as a price type, ignoring case; only when no price has that
        // type is it matched as a region code, so "<priceformatted:de>" with no type "de" uses the
        // prices of region DE.
        val filteredPrices = (prices.filter {
            it.type.equals(argument, true)
        }.toSet().takeIf { !it.isNullOrEmpty() }
            ?: prices.filter { it.regionCode.equals(argument, true) }.toSet())

        val chosenPrice: Price? =
            BestPricePicker.bestPrice(filteredPrices, storeRegionCode)
                ?: BestPricePicker.bestPrice(context.article.prices, storeRegionCode)

        return target.replace(it.value, getFormatted(chosenPrice))
    }

    private fun replaceTwoArgumentMatch(
        it: MatchResult,
        context: ZPLTemplateParserContext,
        target: String
    ): String {
        if (it.groupValues.size != 3) {
            return target.replace(it.value, "")
        }
        val region = it.groups[1]?.value
        val type = it.groups[2]?.value
        // Both parts must match, ignoring case: "<priceformatted:DE:SALE>" keeps only SALE prices
        // of region DE.
        val prices = context.article.prices.filter {
            it.type.equals(type, true)
        }.filter {
            it.regionCode.equals(region, true)
        }.toSet()
        var chosenPrice: Price? = BestPricePicker.bestPrice(prices, storeRegionCode)
        if (chosenPrice == null) {
            chosenPrice = BestPricePicker.bestPrice(context.article.prices, storeRegionCode)
        }
        return target.replace(it.value, getFormatted(chosenPrice))
    }

    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        var result = template
        result = oneArgumentTag.findAll(template).fold(result) { result, matchResult ->
            replaceOneArgumentMatch(matchResult, context, result)
        }
        result = twoArgumentsTag.findAll(result).fold(result) { result, matchResult ->
            replaceTwoArgumentMatch(matchResult, context, result)
        }

        // The plain tag is replaced as literal text, not as a pattern.
        return result.replace(noArgumentsTag, getFormatted(BestPricePicker.bestPrice(context.article.prices, storeRegionCode)))
    }
}
