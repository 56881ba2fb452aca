/*
 * Formats an article price held as plain strings into text with a currency symbol for the current
 * country.
 */
package com.galneto.retail.domain.article.model

import androidx.annotation.Keep
import app.location.LocationProvider
import com.galneto.dravavex.priceformatting.PriceFormatter

@Keep
data class ArticlePrice(
        val currency: String,
        val region: String,
        val amount: String,
        val type: String?
) {
    fun formatted(): String {
        // The country is read from the location repository on each call, and the !! operator
        // throws when the location id is null.
        val country = LocationProvider.getInstance().createRepository().locationId!!
        return PriceFormatter().formattedPriceWithSymbol(amount, region, currency, country)
    }
}
