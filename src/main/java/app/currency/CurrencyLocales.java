/*
 * Maps a currency identifier to a locale identifier string such as "en_US" or "pt_BR", given
 * either a three-letter ISO code or a common symbol like "€" or "R$". A single static table, built
 * when the class loads, holds both kinds of key, and one shared instance answers lookups against
 * it. A lookup first tries the key exactly as given and then its upper-cased form. That way
 * lower-case codes still match, while mixed-case symbols keep their spelling. The result is a
 * plain string, not a Locale, and is null when nothing matches.
 */
package app.currency;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Locale;
import java.util.Map;

/**
 * Keeps no per-instance state, since all data sits in the static table, so every caller reads the
 * same map. The table lists "CHF" twice with the same value. When the map is built the later pair
 * replaces the earlier one, so the result is unchanged.
 */
public final class CurrencyLocales {
    /**
     * Shared entry point. Because the constructor is private, this is the only instance callers
     * can reach. It is created during class initialisation, together with the table.
     */
    public static final CurrencyLocales instance = new CurrencyLocales();

    // Keyed by ISO currency code and by common currency symbol
    private static final Map localeByCode = MapsKt.mapOf(
        TuplesKt.to("AED", "ar_AE"), TuplesKt.to("AFN", "ps_AF"),
        TuplesKt.to("ALL", "sq_AL"), TuplesKt.to("AMD", "hy_AM"),
        TuplesKt.to("ANG", "nl_CW"), TuplesKt.to("AOA", "pt_AO"),
        TuplesKt.to("ARS", "es_AR"), TuplesKt.to("AUD", "en_AU"),
        TuplesKt.to("AWG", "nl_AW"), TuplesKt.to("AZN", "az_AZ"),
        TuplesKt.to("BAM", "bs_BA"), TuplesKt.to("BBD", "en_BB"),
        TuplesKt.to("BDT", "bn_BD"), TuplesKt.to("BGN", "bg_BG"),
        TuplesKt.to("BHD", "ar_BH"), TuplesKt.to("BIF", "fr_BI"),
        TuplesKt.to("BMD", "en_BM"), TuplesKt.to("BND", "ms_BN"),
        TuplesKt.to("BOB", "es_BO"), TuplesKt.to("BRL", "pt_BR"),
        TuplesKt.to("BSD", "en_BS"), TuplesKt.to("BTN", "dz_BT"),
        TuplesKt.to("BWP", "en_BW"), TuplesKt.to("BYN", "ru_BY"),
        TuplesKt.to("BZD", "en_BZ"), TuplesKt.to("CAD", "en_CA"),
        TuplesKt.to("CDF", "fr_CD"), TuplesKt.to("CHF", "de_CH"),
        TuplesKt.to("CLP", "es_CL"), TuplesKt.to("CNY", "zh_Hans"),
        TuplesKt.to("COP", "es_CO"), TuplesKt.to("CRC", "es_CR"),
        TuplesKt.to("CUP", "es_CU"), TuplesKt.to("CVE", "pt_CV"),
        TuplesKt.to("CZK", "cs_CZ"), TuplesKt.to("DJF", "ar_DJ"),
        TuplesKt.to("DKK", "da_DK"), TuplesKt.to("DOP", "es_DO"),
        TuplesKt.to("DZD", "ar_DZ"), TuplesKt.to("EGP", "ar_EG"),
        TuplesKt.to("ERN", "ti_ER"), TuplesKt.to("ETB", "am_ET"),
        TuplesKt.to("EUR", "nl_NL"), TuplesKt.to("FJD", "en_FJ"),
        TuplesKt.to("FKP", "en_FK"), TuplesKt.to("GBP", "en_GB"),
        TuplesKt.to("GEL", "ka_GE"), TuplesKt.to("GHS", "en_GH"),
        TuplesKt.to("GIP", "en_GI"), TuplesKt.to("GMD", "en_GM"),
        TuplesKt.to("GNF", "fr_GN"), TuplesKt.to("GTQ", "es_GT"),
        TuplesKt.to("GYD", "en_GY"), TuplesKt.to("HKD", "en_HK"),
        TuplesKt.to("HNL", "es_HN"), TuplesKt.to("HRK", "hr_HR"),
        TuplesKt.to("HTG", "fr_HT"), TuplesKt.to("HUF", "hu_HU"),
        TuplesKt.to("IDR", "id_ID"), TuplesKt.to("ILS", "he_IL"),
        TuplesKt.to("INR", "hi_IN"), TuplesKt.to("IQD", "ar_IQ"),
        TuplesKt.to("IRR", "fa_IR"), TuplesKt.to("ISK", "is_IS"),
        TuplesKt.to("JMD", "en_JM"), TuplesKt.to("JOD", "ar_JO"),
        TuplesKt.to("JPY", "ja_JP"), TuplesKt.to("KES", "sw_KE"),
        TuplesKt.to("KGS", "ky_KG"), TuplesKt.to("KHR", "km_KH"),
        TuplesKt.to("KMF", "fr_KM"), TuplesKt.to("KPW", "ko_KP"),
        TuplesKt.to("KRW", "ko_KR"), TuplesKt.to("KWD", "ar_KW"),
        TuplesKt.to("KYD", "en_KY"), TuplesKt.to("KZT", "ru_KZ"),
        TuplesKt.to("LAK", "lo_LA"), TuplesKt.to("LBP", "ar_LB"),
        TuplesKt.to("LKR", "si_LK"), TuplesKt.to("LRD", "en_LR"),
        TuplesKt.to("LYD", "ar_LY"), TuplesKt.to("MAD", "ar_MA"),
        TuplesKt.to("MDL", "ro_MD"), TuplesKt.to("MGA", "mg_MG"),
        TuplesKt.to("MKD", "mk_MK"), TuplesKt.to("MMK", "my_MM"),
        TuplesKt.to("MNT", "mn_MN"), TuplesKt.to("MOP", "zh_MO"),
        TuplesKt.to("MRO", "ar_MR"), TuplesKt.to("MUR", "en_MU"),
        TuplesKt.to("MVR", "en_MV"), TuplesKt.to("MWK", "en_MW"),
        TuplesKt.to("MXN", "es_MX"), TuplesKt.to("MYR", "ms_MY"),
        TuplesKt.to("MZN", "pt_MZ"), TuplesKt.to("NAD", "en_NA"),
        TuplesKt.to("NGN", "en_NG"), TuplesKt.to("NIO", "es_NI"),
        TuplesKt.to("NOK", "en_NO"), TuplesKt.to("NPR", "ne_NP"),
        TuplesKt.to("NZD", "en_NZ"), TuplesKt.to("OMR", "ar_OM"),
        TuplesKt.to("PAB", "es_PA"), TuplesKt.to("PEN", "es_PE"),
        TuplesKt.to("PGK", "en_PG"), TuplesKt.to("PHP", "fil_PH"),
        TuplesKt.to("PKR", "ur_PK"), TuplesKt.to("PLN", "pl_PL"),
        TuplesKt.to("PYG", "es_PY"), TuplesKt.to("QAR", "ar_QA"),
        TuplesKt.to("RSD", "sr-Latn_RS"), TuplesKt.to("RUB", "ru_RU"),
        TuplesKt.to("RWF", "fr_RW"), TuplesKt.to("SAR", "ar_SA"),
        TuplesKt.to("SBD", "en_SB"), TuplesKt.to("SCR", "fr_SC"),
        TuplesKt.to("SDG", "ar_SD"), TuplesKt.to("SEK", "se_SE"),
        TuplesKt.to("SGD", "en_SG"), TuplesKt.to("SHP", "en_SH"),
        TuplesKt.to("SLL", "en_SL"), TuplesKt.to("SOS", "so_SO"),
        TuplesKt.to("SRD", "nl_SR"), TuplesKt.to("SSP", "en_SS"),
        TuplesKt.to("STD", "pt_ST"), TuplesKt.to("SYP", "ar_SY"),
        TuplesKt.to("SZL", "en_SZ"), TuplesKt.to("THB", "th_TH"),
        TuplesKt.to("TJS", "tg_TJ"), TuplesKt.to("TMT", "tk_TM"),
        TuplesKt.to("TND", "ar_TN"), TuplesKt.to("TOP", "to_TO"),
        TuplesKt.to("TRY", "tr_TR"), TuplesKt.to("TTD", "en_TT"),
        TuplesKt.to("TWD", "zh_TW"), TuplesKt.to("TZS", "sw_TZ"),
        TuplesKt.to("UAH", "uk_UA"), TuplesKt.to("UGX", "en_UG"),
        TuplesKt.to("USD", "en_US"), TuplesKt.to("UYU", "es_UY"),
        TuplesKt.to("UZS", "uz_UZ"), TuplesKt.to("VEF", "es_VE"),
        TuplesKt.to("VND", "vi_VN"), TuplesKt.to("VUV", "fr_VU"),
        TuplesKt.to("WST", "en_WS"), TuplesKt.to("XAF", "fr_GQ"),
        TuplesKt.to("XCD", "en_AG"), TuplesKt.to("XOF", "fr_CI"),
        TuplesKt.to("XPF", "fr_PF"), TuplesKt.to("YER", "ar_YE"),
        TuplesKt.to("ZAR", "en_ZA"), TuplesKt.to("ZMW", "en_ZM"),
        TuplesKt.to("RON", "ro_RO"), TuplesKt.to("RD$", "es_DO"),
        TuplesKt.to("Ft", "hu_HU"), TuplesKt.to("Br", "ru_BY"),
        TuplesKt.to("Bs", "es_VE"), TuplesKt.to("CHF", "de_CH"),
        TuplesKt.to("L", "es_HN"), TuplesKt.to("TT$", "en_TT"),
        TuplesKt.to("P", "en_BW"), TuplesKt.to("MT", "pt_MZ"),
        TuplesKt.to("Q", "es_GT"), TuplesKt.to("BZ$", "en_BZ"),
        TuplesKt.to("R", "en_ZA"), TuplesKt.to("S", "so_SO"),
        TuplesKt.to("ƒ", "nl_AW"), TuplesKt.to("€", "nl_NL"),
        TuplesKt.to("Lek", "sq_AL"), TuplesKt.to("$U", "es_UY"),
        TuplesKt.to("lei", "ro_RO"), TuplesKt.to("¢", "en_GH"),
        TuplesKt.to("£", "en_GB"), TuplesKt.to("$", "en_US"),
        TuplesKt.to("¥", "ja_JP"), TuplesKt.to("KM", "bs_BA"),
        TuplesKt.to("Rp", "id_ID"), TuplesKt.to("R$", "pt_BR"),
        TuplesKt.to("NT$", "zh_TW"), TuplesKt.to("Gs", "es_PY"),
        TuplesKt.to("RM", "ms_MY"), TuplesKt.to("C$", "es_NI"),
        TuplesKt.to("kn", "hr_HR"), TuplesKt.to("$b", "es_BO"),
        TuplesKt.to("J$", "en_JM"), TuplesKt.to("kr", "en_NO")
    );

    /**
     * Private so that no other instance can be created outside the class.
     */
    private CurrencyLocales() {
    }

    /**
     * Returns the locale string for a code or symbol, or null when neither lookup hits. Traced
     * examples: "USD" matches at once and gives "en_US". "usd" misses, becomes "USD" and gives
     * "en_US". "kr" matches directly and gives "en_NO". "KR" misses twice and yields null, because
     * upper-casing can never reach a key that contains lower-case letters. A null argument finds
     * no entry and then throws NullPointerException at toUpperCase.
     */
    public final String findLocale(String currencyCode) {
        // Symbol keys such as "Ft" or "kr" are not upper-case, so the key is first tried as given
        String locale = (String) localeByCode.get(currencyCode);
        // A hit on the exact key wins and skips the second lookup. Symbol keys containing
        // lower-case letters, such as "lei", "Lek" or "$b", can only be found here.
        if (locale != null) {
            return locale;
        }
        return ((String) localeByCode.get(currencyCode.toUpperCase(Locale.ROOT)));
    }
}
