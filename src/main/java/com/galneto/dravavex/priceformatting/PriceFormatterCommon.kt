package com.galneto.dravavex.priceformatting

import com.galneto.dravavex.utils.CurrencyMapper
import com.galneto.dravavex.utils.LocaleMapper

/**
 * Produces the best locale possible when formatting a price value.
 * It is determined by priority of values; country, then currency, then storefront, then finally device
 *
 * @param priceRegionCode ISO 3166 country code for price's origin country (for "en-US" this is "US")
 * @param currencyCode ISO 4217 currency code (for "en-US" this is "USD")
 * @param storeRegionCode ISO 3166 country code for the code the store is located in
 * @return a locale code
 */
public fun PriceFormatter.bestLocaleForPrice(
    priceRegionCode: String,
    currencyCode: String,
    storeRegionCode: String,
): String {
    // Currency helps identify region where other methods fail
    return LocaleMapper.localeForCountryCode(priceRegionCode)
        ?: CurrencyMapper.localeForCurrencyCode(currencyCode)
        ?: LocaleMapper.localeForCountryCode(storeRegionCode)
        ?: deviceLocaleCode()
}
