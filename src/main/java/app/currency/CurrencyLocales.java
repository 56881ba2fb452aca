package app.currency;

import maps.MapUtils;
import tuples.PairFactory;

import java.util.Locale;
import java.util.Map;

/**
 * Lookup table from ISO currency codes and common currency symbols to locale strings. Several keys
 * share one locale, e.g. "EUR" and "€" both give "nl_NL", so the mapping cannot be inverted back
 * to a single code.
 */
public final class CurrencyLocales {
    /**
     * Shared instance; the table is static, so every caller reads the same map whichever reference
     * it uses.
     */
    public static final CurrencyLocales instance = new CurrencyLocales();

    // Keyed by ISO currency code and by common currency symbol
    private static final Map localeByCode = MapUtils.toMap(
        PairFactory.create("AED", "ar_AE"), PairFactory.create("AFN", "ps_AF"),
        PairFactory.create("ALL", "sq_AL"), PairFactory.create("AMD", "hy_AM"),
        PairFactory.create("ANG", "nl_CW"), PairFactory.create("AOA", "pt_AO"),
        PairFactory.create("ARS", "es_AR"), PairFactory.create("AUD", "en_AU"),
        PairFactory.create("AWG", "nl_AW"), PairFactory.create("AZN", "az_AZ"),
        PairFactory.create("BAM", "bs_BA"), PairFactory.create("BBD", "en_BB"),
        PairFactory.create("BDT", "bn_BD"), PairFactory.create("BGN", "bg_BG"),
        PairFactory.create("BHD", "ar_BH"), PairFactory.create("BIF", "fr_BI"),
        PairFactory.create("BMD", "en_BM"), PairFactory.create("BND", "ms_BN"),
        PairFactory.create("BOB", "es_BO"), PairFactory.create("BRL", "pt_BR"),
        PairFactory.create("BSD", "en_BS"), PairFactory.create("BTN", "dz_BT"),
        PairFactory.create("BWP", "en_BW"), PairFactory.create("BYN", "ru_BY"),
        PairFactory.create("BZD", "en_BZ"), PairFactory.create("CAD", "en_CA"),
        PairFactory.create("CDF", "fr_CD"), PairFactory.create("CHF", "de_CH"),
        PairFactory.create("CLP", "es_CL"), PairFactory.create("CNY", "zh_Hans"),
        PairFactory.create("COP", "es_CO"), PairFactory.create("CRC", "es_CR"),
        PairFactory.create("CUP", "es_CU"), PairFactory.create("CVE", "pt_CV"),
        PairFactory.create("CZK", "cs_CZ"), PairFactory.create("DJF", "ar_DJ"),
        PairFactory.create("DKK", "da_DK"), PairFactory.create("DOP", "es_DO"),
        PairFactory.create("DZD", "ar_DZ"), PairFactory.create("EGP", "ar_EG"),
        PairFactory.create("ERN", "ti_ER"), PairFactory.create("ETB", "am_ET"),
        PairFactory.create("EUR", "nl_NL"), PairFactory.create("FJD", "en_FJ"),
        PairFactory.create("FKP", "en_FK"), PairFactory.create("GBP", "en_GB"),
        PairFactory.create("GEL", "ka_GE"), PairFactory.create("GHS", "en_GH"),
        PairFactory.create("GIP", "en_GI"), PairFactory.create("GMD", "en_GM"),
        PairFactory.create("GNF", "fr_GN"), PairFactory.create("GTQ", "es_GT"),
        PairFactory.create("GYD", "en_GY"), PairFactory.create("HKD", "en_HK"),
        PairFactory.create("HNL", "es_HN"), PairFactory.create("HRK", "hr_HR"),
        PairFactory.create("HTG", "fr_HT"), PairFactory.create("HUF", "hu_HU"),
        PairFactory.create("IDR", "id_ID"), PairFactory.create("ILS", "he_IL"),
        PairFactory.create("INR", "hi_IN"), PairFactory.create("IQD", "ar_IQ"),
        PairFactory.create("IRR", "fa_IR"), PairFactory.create("ISK", "is_IS"),
        PairFactory.create("JMD", "en_JM"), PairFactory.create("JOD", "ar_JO"),
        PairFactory.create("JPY", "ja_JP"), PairFactory.create("KES", "sw_KE"),
        PairFactory.create("KGS", "ky_KG"), PairFactory.create("KHR", "km_KH"),
        PairFactory.create("KMF", "fr_KM"), PairFactory.create("KPW", "ko_KP"),
        PairFactory.create("KRW", "ko_KR"), PairFactory.create("KWD", "ar_KW"),
        PairFactory.create("KYD", "en_KY"), PairFactory.create("KZT", "ru_KZ"),
        PairFactory.create("LAK", "lo_LA"), PairFactory.create("LBP", "ar_LB"),
        PairFactory.create("LKR", "si_LK"), PairFactory.create("LRD", "en_LR"),
        PairFactory.create("LYD", "ar_LY"), PairFactory.create("MAD", "ar_MA"),
        PairFactory.create("MDL", "ro_MD"), PairFactory.create("MGA", "mg_MG"),
        PairFactory.create("MKD", "mk_MK"), PairFactory.create("MMK", "my_MM"),
        PairFactory.create("MNT", "mn_MN"), PairFactory.create("MOP", "zh_MO"),
        PairFactory.create("MRO", "ar_MR"), PairFactory.create("MUR", "en_MU"),
        PairFactory.create("MVR", "en_MV"), PairFactory.create("MWK", "en_MW"),
        PairFactory.create("MXN", "es_MX"), PairFactory.create("MYR", "ms_MY"),
        PairFactory.create("MZN", "pt_MZ"), PairFactory.create("NAD", "en_NA"),
        PairFactory.create("NGN", "en_NG"), PairFactory.create("NIO", "es_NI"),
        PairFactory.create("NOK", "en_NO"), PairFactory.create("NPR", "ne_NP"),
        PairFactory.create("NZD", "en_NZ"), PairFactory.create("OMR", "ar_OM"),
        PairFactory.create("PAB", "es_PA"), PairFactory.create("PEN", "es_PE"),
        PairFactory.create("PGK", "en_PG"), PairFactory.create("PHP", "fil_PH"),
        PairFactory.create("PKR", "ur_PK"), PairFactory.create("PLN", "pl_PL"),
        PairFactory.create("PYG", "es_PY"), PairFactory.create("QAR", "ar_QA"),
        PairFactory.create("RSD", "sr-Latn_RS"), PairFactory.create("RUB", "ru_RU"),
        PairFactory.create("RWF", "fr_RW"), PairFactory.create("SAR", "ar_SA"),
        PairFactory.create("SBD", "en_SB"), PairFactory.create("SCR", "fr_SC"),
        PairFactory.create("SDG", "ar_SD"), PairFactory.create("SEK", "se_SE"),
        PairFactory.create("SGD", "en_SG"), PairFactory.create("SHP", "en_SH"),
        PairFactory.create("SLL", "en_SL"), PairFactory.create("SOS", "so_SO"),
        PairFactory.create("SRD", "nl_SR"), PairFactory.create("SSP", "en_SS"),
        PairFactory.create("STD", "pt_ST"), PairFactory.create("SYP", "ar_SY"),
        PairFactory.create("SZL", "en_SZ"), PairFactory.create("THB", "th_TH"),
        PairFactory.create("TJS", "tg_TJ"), PairFactory.create("TMT", "tk_TM"),
        PairFactory.create("TND", "ar_TN"), PairFactory.create("TOP", "to_TO"),
        PairFactory.create("TRY", "tr_TR"), PairFactory.create("TTD", "en_TT"),
        PairFactory.create("TWD", "zh_TW"), PairFactory.create("TZS", "sw_TZ"),
        PairFactory.create("UAH", "uk_UA"), PairFactory.create("UGX", "en_UG"),
        PairFactory.create("USD", "en_US"), PairFactory.create("UYU", "es_UY"),
        PairFactory.create("UZS", "uz_UZ"), PairFactory.create("VEF", "es_VE"),
        PairFactory.create("VND", "vi_VN"), PairFactory.create("VUV", "fr_VU"),
        PairFactory.create("WST", "en_WS"), PairFactory.create("XAF", "fr_GQ"),
        PairFactory.create("XCD", "en_AG"), PairFactory.create("XOF", "fr_CI"),
        PairFactory.create("XPF", "fr_PF"), PairFactory.create("YER", "ar_YE"),
        PairFactory.create("ZAR", "en_ZA"), PairFactory.create("ZMW", "en_ZM"),
        PairFactory.create("RON", "ro_RO"), PairFactory.create("RD$", "es_DO"),
        PairFactory.create("Ft", "hu_HU"), PairFactory.create("Br", "ru_BY"),
        PairFactory.create("Bs", "es_VE"), PairFactory.create("CHF", "de_CH"),
        PairFactory.create("L", "es_HN"), PairFactory.create("TT$", "en_TT"),
        PairFactory.create("P", "en_BW"), PairFactory.create("MT", "pt_MZ"),
        PairFactory.create("Q", "es_GT"), PairFactory.create("BZ$", "en_BZ"),
        PairFactory.create("R", "en_ZA"), PairFactory.create("S", "so_SO"),
        PairFactory.create("ƒ", "nl_AW"), PairFactory.create("€", "nl_NL"),
        PairFactory.create("Lek", "sq_AL"), PairFactory.create("$U", "es_UY"),
        PairFactory.create("lei", "ro_RO"), PairFactory.create("¢", "en_GH"),
        PairFactory.create("£", "en_GB"), PairFactory.create("$", "en_US"),
        PairFactory.create("¥", "ja_JP"), PairFactory.create("KM", "bs_BA"),
        PairFactory.create("Rp", "id_ID"), PairFactory.create("R$", "pt_BR"),
        PairFactory.create("NT$", "zh_TW"), PairFactory.create("Gs", "es_PY"),
        PairFactory.create("RM", "ms_MY"), PairFactory.create("C$", "es_NI"),
        PairFactory.create("kn", "hr_HR"), PairFactory.create("$b", "es_BO"),
        PairFactory.create("J$", "en_JM"), PairFactory.create("kr", "en_NO")
    );

    /**
     * Private so that the shared instance above is the only one.
     */
    private CurrencyLocales() {
    }

    /**
     * Returns the locale string stored for a currency code or symbol, or null when neither the
     * given text nor its upper-case form is a key. The value is returned exactly as stored and is
     * not always language_country: "zh_Hans" and "sr-Latn_RS" occur, so callers that build a
     * Locale must handle those shapes.
     */
    public final String findLocale(String currencyCode) {
        // Symbol keys such as "Ft" or "kr" are not upper-case, so the key is first tried as given
        String locale = (String) localeByCode.get(currencyCode);
        // An exact hit wins before any case change, so a key's own spelling always takes priority
        // over its upper-cased form.
        if (locale != null) {
            // For example "kr" matches here and yields "en_NO" without reaching the upper-case
            // lookup.
            return locale;
        }
        // Retry upper-cased so lower- or mixed-case codes still match, e.g. "usd" becomes "USD"
        // and yields "en_US". Locale.ROOT keeps the result the same whatever the default locale
        // is; under Turkish casing "i" would not become "I". A symbol that matches in neither
        // form, such as "ft" (upper-cased to "FT", which is no key), yields null.
        return ((String) localeByCode.get(currencyCode.toUpperCase(Locale.ROOT)));
    }
}
