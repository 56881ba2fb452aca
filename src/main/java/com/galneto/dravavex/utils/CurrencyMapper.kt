package com.galneto.dravavex.utils

import java.util.Currency
import java.util.Locale

/**
 * Maps an ISO 4217 currency code to a locale string. A national currency code starts with the
 * ISO 3166 code of its country (USD, GBP, SEK), so that country's locale is taken; codes of no
 * single country (EUR, XAF) give null.
 */
object CurrencyMapper {

    fun localeForCurrencyCode(currencyCode: String): String? {
        val code = currencyCode.uppercase(Locale.ROOT)
        val region = code.take(2)
        val currency = try {
            Currency.getInstance(Locale("", region))
        } catch (e: IllegalArgumentException) {
            null
        }
        return if (currency?.currencyCode == code) LocaleMapper.localeForCountryCode(region) else null
    }
}
