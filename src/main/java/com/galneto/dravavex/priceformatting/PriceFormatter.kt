package com.galneto.dravavex.priceformatting

import com.galneto.dravavex.utils.LocaleMapper
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.round

/**
 * Platform-specific formatter that implements Unicode Technical Standard #35 patterns.
 *
 * All formatting follows the resolved locale, including symbol placement and decimal separators.
 */
public class PriceFormatter {
    /**
     * The locale is chosen in this priority order: price region, then currency, then store region,
     * then device.
     */
    private fun resolveLocale(
        priceRegionCode: String,
        currencyCode: String,
        storeRegionCode: String,
    ): Locale {
        val localeCode = bestLocaleForPrice(
            priceRegionCode = priceRegionCode,
            currencyCode = currencyCode,
            storeRegionCode = storeRegionCode,
        )
        val (lang, country) = LocaleMapper.splitLocaleCode(localeCode)
        return Locale(lang, country)
    }

    /**
     * Formats a price using Unicode Technical Standard #35 currency formatting.
     *
     * @param amount The monetary amount as string (e.g., "15.99")
     * @param priceRegionCode ISO 3166 country code for locale selection
     * @param currencyCode ISO 4217 currency code (e.g., "EUR", "USD")
     * @param storeRegionCode The country where shop is located, used as fallback for locale selection
     * @param pattern Standardized currency formatting pattern. If it fails, the rounded amount is returned (e.g "1")
     * @return formatted price string (e.g., "US$15.99", "£15.99", "15,99 zł")
     */
    public fun applyUnicodeTechnicalStandardFormatting(
        amount: String,
        priceRegionCode: String,
        currencyCode: String,
        storeRegionCode: String,
        pattern : String
        ): String {
        val locale = resolveLocale(priceRegionCode, currencyCode, storeRegionCode)

        // The currency comes from currencyCode. This call sits
        // outside the try, so its exceptions reach the caller.
        val currency = Currency.getInstance(currencyCode)
        val numberFormatter = NumberFormat.getInstance(locale)
        numberFormatter.currency = currency

        // The pattern is applied only when the formatter is a DecimalFormat. Otherwise, or if the
        // pattern or amount fails, the rounded fallback below is returned.
        if (numberFormatter is DecimalFormat) {
            try {
                numberFormatter.applyPattern(pattern)
                val formatted = numberFormatter.format(amount.toDouble())

                val spaceRegex = Regex("[\\u00A0\\u2007\\u202F]+")
                return formatted.replace(spaceRegex, " ")
            } catch (_: Exception) {
            }
        }
        // kotlin.math.round rounds halves to even, so "15.99" gives "16" and "2.5" gives "2". A
        // non-numeric amount throws here, since this line is outside the try.
        return round(amount.toDouble()).toInt().toString()
    }

    /**
     * @return the currency symbol for the price specified e.g "$"
     */
    public fun formattedPriceSymbol(
        amount: String,
        priceRegionCode: String,
        currencyCode: String,
        storeRegionCode: String,
    ): String {
        val locale = resolveLocale(priceRegionCode, currencyCode, storeRegionCode)
        val currency = Currency.getInstance(currencyCode)
        return currency.getSymbol(locale)
    }

    /**
     * @return the currency symbol and the price specified e.g "$123.56"
     */
    public fun formattedPriceWithSymbol(
        amount: String,
        priceRegionCode: String,
        currencyCode: String,
        storeRegionCode: String,
    ): String {
        val locale = resolveLocale(priceRegionCode, currencyCode, storeRegionCode)
        val currency = Currency.getInstance(currencyCode)

        val formatter = NumberFormat.getCurrencyInstance(locale).apply {
            this.currency = currency
            // At most two decimals are shown. The minimum still comes from the locale's currency
            // format.
            maximumFractionDigits = 2
        }
        val formatted = formatter.format(amount.toDouble())
        val spaceRegex = Regex("[\\u00A0\\u2007\\u202F]+")
        return formatted.replace(spaceRegex, " ")
    }

    /**
     * @return the formatted price specified e.g "123.56"
     */
    public fun formattedPriceWithoutSymbol(
        amount: String,
        priceRegionCode: String,
        currencyCode: String,
        storeRegionCode: String,
    ): String {
        val locale = resolveLocale(priceRegionCode, currencyCode, storeRegionCode)

        // No currency symbol is added, and trailing zeros are dropped, so 12.50 formats as "12.5"
        // in en_US.
        val formatter = NumberFormat.getInstance(locale).apply {
            // Show up to 2 decimal places but not enforce
            maximumFractionDigits = 2
        }
        val formatted = formatter.format(amount.toDouble())
        val spaceRegex = Regex("[\\u00A0\\u2007\\u202F]+")
        return formatted.replace(spaceRegex, " ")
    }

    /**
     * Get the _device's_ current [Locale].
     *
     * May return a locale with a country or language that is
     * completely unrelated to the content we are presenting.
     *
     * @return the string form of the default locale (e.g., "en_US")
     */
    public fun deviceLocaleCode(): String = Locale.getDefault().toString()
}
