/*
 * Maps ISO-style two-letter country codes to a locale code and tests membership in a fixed list of
 * EU countries, through one shared stateless singleton. Both lookups upper-case the given code
 * first, so callers may pass "de" or "DE". The table and the list are built once when the class
 * loads and are never changed afterwards, so calls need no order and share only read-only data.
 * parseLocale then splits a locale code returned by getLocaleForCountry into its language and
 * country halves.
 */
package app.currency;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CountryLocales {
    /**
     * Single shared instance; the class holds no per-instance state, so every caller can use this
     * one object.
     */
    public static final CountryLocales INSTANCE = new CountryLocales();

    /**
     * Country code to locale code, keys in upper case. Some keys map to a locale of another
     * country: "DG" gives "en_IO", and "EA" and "IC" both give "es_ES". So the country half of the
     * value need not match the key. Two values, for "RS" and "XK", carry a script tag in the
     * language half ("sr-Latn"), which parseLocale keeps as one piece.
     */
    private static final Map<String, String> localeByCountry = MapsKt.mapOf(
            TuplesKt.to("AD", "ca_AD"),
            TuplesKt.to("AE", "ar_AE"),
            TuplesKt.to("AF", "ps_AF"),
            TuplesKt.to("AG", "en_AG"),
            TuplesKt.to("AI", "en_AI"),
            TuplesKt.to("AL", "sq_AL"),
            TuplesKt.to("AM", "hy_AM"),
            TuplesKt.to("AO", "pt_AO"),
            TuplesKt.to("AR", "es_AR"),
            TuplesKt.to("AS", "en_AS"),
            TuplesKt.to("AT", "de_AT"),
            TuplesKt.to("AU", "en_AU"),
            TuplesKt.to("AW", "nl_AW"),
            TuplesKt.to("AX", "sv_AX"),
            TuplesKt.to("AZ", "az_AZ"),
            TuplesKt.to("BA", "bs_BA"),
            TuplesKt.to("BB", "en_BB"),
            TuplesKt.to("BD", "bn_BD"),
            TuplesKt.to("BE", "nl_BE"),
            TuplesKt.to("BF", "fr_BF"),
            TuplesKt.to("BG", "bg_BG"),
            TuplesKt.to("BH", "ar_BH"),
            TuplesKt.to("BI", "fr_BI"),
            TuplesKt.to("BJ", "fr_BJ"),
            TuplesKt.to("BL", "fr_BL"),
            TuplesKt.to("BM", "en_BM"),
            TuplesKt.to("BN", "ms_BN"),
            TuplesKt.to("BO", "es_BO"),
            TuplesKt.to("BQ", "nl_BQ"),
            TuplesKt.to("BR", "pt_BR"),
            TuplesKt.to("BS", "en_BS"),
            TuplesKt.to("BT", "dz_BT"),
            TuplesKt.to("BW", "en_BW"),
            TuplesKt.to("BY", "ru_BY"),
            TuplesKt.to("BZ", "en_BZ"),
            TuplesKt.to("CA", "en_CA"),
            TuplesKt.to("CC", "en_CC"),
            TuplesKt.to("CD", "fr_CD"),
            TuplesKt.to("CF", "fr_CF"),
            TuplesKt.to("CG", "fr_CG"),
            TuplesKt.to("CH", "de_CH"),
            TuplesKt.to("CI", "fr_CI"),
            TuplesKt.to("CK", "en_CK"),
            TuplesKt.to("CL", "es_CL"),
            TuplesKt.to("CM", "fr_CM"),
            TuplesKt.to("CN", "zh_CN"),
            TuplesKt.to("CO", "es_CO"),
            TuplesKt.to("CR", "es_CR"),
            TuplesKt.to("CU", "es_CU"),
            TuplesKt.to("CV", "pt_CV"),
            TuplesKt.to("CW", "nl_CW"),
            TuplesKt.to("CX", "en_CX"),
            TuplesKt.to("CY", "el_CY"),
            TuplesKt.to("CZ", "cs_CZ"),
            TuplesKt.to("DE", "de_DE"),
            TuplesKt.to("DG", "en_IO"),
            TuplesKt.to("DJ", "ar_DJ"),
            TuplesKt.to("DK", "da_DK"),
            TuplesKt.to("DM", "en_DM"),
            TuplesKt.to("DO", "es_DO"),
            TuplesKt.to("DZ", "ar_DZ"),
            TuplesKt.to("EA", "es_ES"),
            TuplesKt.to("EC", "es_EC"),
            TuplesKt.to("EE", "et_EE"),
            TuplesKt.to("EG", "ar_EG"),
            TuplesKt.to("EH", "ar_EH"),
            TuplesKt.to("ER", "ti_ER"),
            TuplesKt.to("ES", "es_ES"),
            TuplesKt.to("ET", "am_ET"),
            TuplesKt.to("FI", "fi_FI"),
            TuplesKt.to("FJ", "en_FJ"),
            TuplesKt.to("FK", "en_FK"),
            TuplesKt.to("FM", "en_FM"),
            TuplesKt.to("FO", "fo_FO"),
            TuplesKt.to("FR", "fr_FR"),
            TuplesKt.to("GA", "fr_GA"),
            TuplesKt.to("GB", "en_GB"),
            TuplesKt.to("GD", "en_GD"),
            TuplesKt.to("GE", "ka_GE"),
            TuplesKt.to("GF", "fr_GF"),
            TuplesKt.to("GG", "en_GG"),
            TuplesKt.to("GH", "en_GH"),
            TuplesKt.to("GI", "en_GI"),
            TuplesKt.to("GL", "kl_GL"),
            TuplesKt.to("GM", "en_GM"),
            TuplesKt.to("GN", "fr_GN"),
            TuplesKt.to("GP", "fr_GP"),
            TuplesKt.to("GQ", "fr_GQ"),
            TuplesKt.to("GR", "el_GR"),
            TuplesKt.to("GT", "es_GT"),
            TuplesKt.to("GU", "en_GU"),
            TuplesKt.to("GW", "pt_GW"),
            TuplesKt.to("GY", "en_GY"),
            TuplesKt.to("HK", "en_HK"),
            TuplesKt.to("HN", "es_HN"),
            TuplesKt.to("HR", "hr_HR"),
            TuplesKt.to("HT", "fr_HT"),
            TuplesKt.to("HU", "hu_HU"),
            TuplesKt.to("IC", "es_ES"),
            TuplesKt.to("ID", "id_ID"),
            TuplesKt.to("IE", "en_IE"),
            TuplesKt.to("IL", "he_IL"),
            TuplesKt.to("IM", "en_IM"),
            TuplesKt.to("IN", "hi_IN"),
            TuplesKt.to("IO", "en_IO"),
            TuplesKt.to("IQ", "ar_IQ"),
            TuplesKt.to("IR", "fa_IR"),
            TuplesKt.to("IS", "is_IS"),
            TuplesKt.to("IT", "it_IT"),
            TuplesKt.to("JE", "en_JE"),
            TuplesKt.to("JM", "en_JM"),
            TuplesKt.to("JO", "ar_JO"),
            TuplesKt.to("JP", "ja_JP"),
            TuplesKt.to("KE", "sw_KE"),
            TuplesKt.to("KG", "ky_KG"),
            TuplesKt.to("KH", "km_KH"),
            TuplesKt.to("KI", "en_KI"),
            TuplesKt.to("KM", "fr_KM"),
            TuplesKt.to("KN", "en_KN"),
            TuplesKt.to("KP", "ko_KP"),
            TuplesKt.to("KR", "ko_KR"),
            TuplesKt.to("KW", "ar_KW"),
            TuplesKt.to("KY", "en_KY"),
            TuplesKt.to("KZ", "ru_KZ"),
            TuplesKt.to("LA", "lo_LA"),
            TuplesKt.to("LB", "ar_LB"),
            TuplesKt.to("LC", "en_LC"),
            TuplesKt.to("LI", "de_LI"),
            TuplesKt.to("LK", "si_LK"),
            TuplesKt.to("LR", "en_LR"),
            TuplesKt.to("LS", "en_LS"),
            TuplesKt.to("LT", "lt_LT"),
            TuplesKt.to("LU", "fr_LU"),
            TuplesKt.to("LV", "lv_LV"),
            TuplesKt.to("LY", "ar_LY"),
            TuplesKt.to("MA", "ar_MA"),
            TuplesKt.to("MC", "fr_MC"),
            TuplesKt.to("MD", "ro_MD"),
            TuplesKt.to("ME", "me_ME"),
            TuplesKt.to("MF", "fr_MF"),
            TuplesKt.to("MG", "mg_MG"),
            TuplesKt.to("MH", "en_MH"),
            TuplesKt.to("MK", "mk_MK"),
            TuplesKt.to("ML", "fr_ML"),
            TuplesKt.to("MM", "my_MM"),
            TuplesKt.to("MN", "mn_MN"),
            TuplesKt.to("MO", "zh_MO"),
            TuplesKt.to("MP", "en_MP"),
            TuplesKt.to("MQ", "fr_MQ"),
            TuplesKt.to("MR", "ar_MR"),
            TuplesKt.to("MS", "en_MS"),
            TuplesKt.to("MT", "mt_MT"),
            TuplesKt.to("MU", "en_MU"),
            TuplesKt.to("MV", "en_MV"),
            TuplesKt.to("MW", "en_MW"),
            TuplesKt.to("MX", "es_MX"),
            TuplesKt.to("MY", "ms_MY"),
            TuplesKt.to("MZ", "pt_MZ"),
            TuplesKt.to("NA", "en_NA"),
            TuplesKt.to("NC", "fr_NC"),
            TuplesKt.to("NE", "fr_NE"),
            TuplesKt.to("NF", "en_NF"),
            TuplesKt.to("NG", "en_NG"),
            TuplesKt.to("NI", "es_NI"),
            TuplesKt.to("NL", "nl_NL"),
            TuplesKt.to("NO", "en_NO"),
            TuplesKt.to("NP", "ne_NP"),
            TuplesKt.to("NR", "en_NR"),
            TuplesKt.to("NU", "en_NU"),
            TuplesKt.to("NZ", "en_NZ"),
            TuplesKt.to("OM", "ar_OM"),
            TuplesKt.to("PA", "es_PA"),
            TuplesKt.to("PE", "es_PE"),
            TuplesKt.to("PF", "fr_PF"),
            TuplesKt.to("PG", "en_PG"),
            TuplesKt.to("PH", "fil_PH"),
            TuplesKt.to("PK", "ur_PK"),
            TuplesKt.to("PL", "pl_PL"),
            TuplesKt.to("PM", "fr_PM"),
            TuplesKt.to("PN", "en_PN"),
            TuplesKt.to("PR", "es_PR"),
            TuplesKt.to("PS", "ar_PS"),
            TuplesKt.to("PT", "pt_PT"),
            TuplesKt.to("PW", "en_PW"),
            TuplesKt.to("PY", "es_PY"),
            TuplesKt.to("QA", "ar_QA"),
            TuplesKt.to("RE", "fr_RE"),
            TuplesKt.to("RO", "ro_RO"),
            TuplesKt.to("RS", "sr-Latn_RS"),
            TuplesKt.to("RU", "ru_RU"),
            TuplesKt.to("RW", "fr_RW"),
            TuplesKt.to("SA", "ar_SA"),
            TuplesKt.to("SB", "en_SB"),
            TuplesKt.to("SC", "fr_SC"),
            TuplesKt.to("SD", "ar_SD"),
            TuplesKt.to("SE", "sv_SE"),
            TuplesKt.to("SG", "en_SG"),
            TuplesKt.to("SH", "en_SH"),
            TuplesKt.to("SI", "sl_SI"),
            TuplesKt.to("SJ", "nb_SJ"),
            TuplesKt.to("SK", "sk_SK"),
            TuplesKt.to("SL", "en_SL"),
            TuplesKt.to("SM", "it_SM"),
            TuplesKt.to("SN", "fr_SN"),
            TuplesKt.to("SO", "so_SO"),
            TuplesKt.to("SR", "nl_SR"),
            TuplesKt.to("SS", "en_SS"),
            TuplesKt.to("ST", "pt_ST"),
            TuplesKt.to("SV", "es_SV"),
            TuplesKt.to("SX", "nl_SX"),
            TuplesKt.to("SY", "ar_SY"),
            TuplesKt.to("SZ", "en_SZ"),
            TuplesKt.to("TC", "en_TC"),
            TuplesKt.to("TD", "fr_TD"),
            TuplesKt.to("TG", "fr_TG"),
            TuplesKt.to("TH", "th_TH"),
            TuplesKt.to("TJ", "tg_TJ"),
            TuplesKt.to("TK", "en_TK"),
            TuplesKt.to("TL", "pt_TL"),
            TuplesKt.to("TM", "tk_TM"),
            TuplesKt.to("TN", "ar_TN"),
            TuplesKt.to("TO", "to_TO"),
            TuplesKt.to("TR", "tr_TR"),
            TuplesKt.to("TT", "en_TT"),
            TuplesKt.to("TV", "en_TV"),
            TuplesKt.to("TW", "zh_TW"),
            TuplesKt.to("TZ", "sw_TZ"),
            TuplesKt.to("UA", "uk_UA"),
            TuplesKt.to("UG", "en_UG"),
            TuplesKt.to("UM", "en_UM"),
            TuplesKt.to("US", "en_US"),
            TuplesKt.to("UY", "es_UY"),
            TuplesKt.to("UZ", "uz_UZ"),
            TuplesKt.to("VC", "en_VC"),
            TuplesKt.to("VE", "es_VE"),
            TuplesKt.to("VG", "en_VG"),
            TuplesKt.to("VI", "en_VI"),
            TuplesKt.to("VN", "vi_VN"),
            TuplesKt.to("VU", "fr_VU"),
            TuplesKt.to("WF", "fr_WF"),
            TuplesKt.to("WS", "en_WS"),
            TuplesKt.to("XK", "sr-Latn_XK"),
            TuplesKt.to("YE", "ar_YE"),
            TuplesKt.to("YT", "fr_YT"),
            TuplesKt.to("ZA", "en_ZA"),
            TuplesKt.to("ZM", "en_ZM"),
            TuplesKt.to("ZW", "en_ZW")
    );

    /**
     * Exactly 27 upper-case codes, searched by a linear contains in isEuCountry; each of them is
     * also a key in localeByCountry.
     */
    private static final List<String> euCountryCodes = CollectionsKt.listOf(
            "AT", "BE", "BG", "CY", "CZ", "DE", "DK", "EE", "ES", "FI",
            "FR", "GR", "HR", "HU", "IE", "IT", "LT", "LU", "LV",
            "MT", "NL", "PL", "PT", "RO", "SE", "SI", "SK"
    );

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private CountryLocales() {}

    /**
     * Returns true only for a code in euCountryCodes after upper-casing, so "fr" and "FR" both
     * give true and "CH" gives false. A null argument throws at once instead of returning false.
     */
    public final boolean isEuCountry(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        List<String> euCodes = euCountryCodes;
        String upperCase = countryCode.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        // An empty or unknown code is simply not found, so the result is false rather than an
        // error.
        return euCodes.contains(upperCase);
    }

    /**
     * Returns the locale code for a country code, or null when the upper-cased code is not a key,
     * so callers must handle null. Example: "us" becomes "US" and yields "en_US"; "ea" yields
     * "es_ES"; "XX" yields null.
     */
    public final String getLocaleForCountry(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Map<String, String> locales = localeByCountry;
        // Same root-locale upper-casing as isEuCountry, so keys must stay upper case for lookups
        // to match.
        String upperCase = countryCode.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        // Map.get returns null for a missing key; no default locale is substituted.
        return (String) locales.get(upperCase);
    }

    // Splits a code such as "en_US" into its language and country parts.
    public final Pair<String, String> parseLocale(String localeCode) {
        // Null input throws here before the split.
        Intrinsics.checkNotNullParameter(localeCode, "localeCode");
        // Case-sensitive split on every underscore with no limit: "en_US" gives ["en", "US"], and
        // "sr-Latn_RS" gives ["sr-Latn", "RS"] because the hyphen is not a separator.
        List<String> parts = StringsKt.split(localeCode, new String[]{"_"}, false, 0);
        // Only the first two parts are used, so "a_b_c" yields ("a", "b"). A code with no
        // underscore, such as "en", gives a single part, and get(1) then throws
        // IndexOutOfBoundsException.
        return new Pair<>(parts.get(0), parts.get(1));
    }
}
