/*
 * Lets the price tags call BestPricePicker with article prices: each is copied field by field into
 * the picker's own Price type, and the pick is copied back, a null pick staying null.
 */
package com.galneto.dravavex.zpl.tag.price

import com.galneto.dravavex.utils.BestPricePicker
import com.galneto.dravavex.zpl.article.Price

fun BestPricePicker.bestPrice(prices: Set<Price>, storeRegionCode: String): Price? {
    val bestPrice = this.bestPrice(
        prices.map { BestPricePicker.Price(it.value, it.currencyCode, it.regionCode, it.type) }
            .toSet(),
        storeRegionCode
    )

    if (bestPrice != null) {
        return Price(bestPrice.value, bestPrice.currencyCode, bestPrice.regionCode, bestPrice.type)
    } else {
        return null
    }
};
