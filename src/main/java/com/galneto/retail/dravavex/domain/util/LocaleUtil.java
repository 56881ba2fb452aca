/*
 * Holds two fixed lookup tables keyed by upper-case two-letter country codes, plus small helpers
 * around the JVM default locale. A static set answers isEUCountry. A static map pairs each country
 * code with a language code, so getLocale can build a Locale for a country and fall back to the
 * default locale for unknown codes. Both tables are built once in static initialisers, wrapped
 * read-only and shared by all callers, and the class keeps no other state. The formatting and
 * direction helpers read Locale.getDefault() on every call, so they follow any runtime change to
 * the default.
 */
package com.galneto.retail.dravavex.domain.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LocaleUtil {

    /**
     * Country codes accepted by isEUCountry, filled once below and reached only through that
     * method. Lookups are exact string matches, so "de" or " DE" are not found.
     */
    private static final Set euCountryCodes;
    static
    {
        // Built mutably here and wrapped at the end of the block; no other reference to this local
        // set survives, so the wrapper is the only way to reach it.
        Set set = new HashSet<>();

        set.add("AT");
        set.add("BE");
        set.add("BG");
        set.add("CY");
        set.add("CZ");

        set.add("DE");
        set.add("DK");
        set.add("EE");
        set.add("ES");
        set.add("FI");
        set.add("FR");
        set.add("GB");
        set.add("GR");
        set.add("HR");
        set.add("HU");

        set.add("IE");
        set.add("IT");
        set.add("LT");
        set.add("LU");
        set.add("LV");
        set.add("MT");
        set.add("NL");
        set.add("PL");
        set.add("PT");
        set.add("RO");

        set.add("SE");
        set.add("SI");
        set.add("SK");

        // Read-only view: any add or remove through euCountryCodes throws
        // UnsupportedOperationException.
        euCountryCodes = Collections.unmodifiableSet(set);
    }

    /**
     * Raw map from country code to the language string handed to the Locale constructor; the raw
     * typing is why getLocale casts the value to String.
     */
    private static final Map localeByCountry;
    static
    {
        // The capacity of 256 is only a sizing hint; each put below adds one entry, and a repeated
        // key would overwrite the earlier value rather than add a second one.
        Map m = new HashMap<>(256);
        m.put("AD", "ca");
        m.put("AE", "ar");
        m.put("AF", "ps");
        m.put("AG", "en");
        m.put("AI", "en");
        m.put("AL", "sq");
        m.put("AM", "hy");
        m.put("AO", "pt");
        m.put("AR", "es");
        m.put("AS", "en");
        m.put("AT", "de");
        m.put("AU", "en");
        m.put("AW", "nl");
        m.put("AX", "sv");
        m.put("AZ", "az");
        m.put("BA", "bs");
        m.put("BB", "en");
        m.put("BD", "bn");
        m.put("BE", "nl");
        m.put("BF", "fr");
        m.put("BG", "bg");
        m.put("BH", "ar");
        m.put("BI", "fr");
        m.put("BJ", "fr");
        m.put("BL", "fr");
        m.put("BM", "en");
        m.put("BN", "ms");
        m.put("BO", "es");
        m.put("BQ", "nl");
        m.put("BR", "pt");
        m.put("BS", "en");
        m.put("BT", "dz");
        m.put("BW", "en");
        m.put("BY", "ru");
        m.put("BZ", "en");
        m.put("CA", "en");
        m.put("CC", "en");
        m.put("CD", "fr");
        m.put("CF", "fr");
        m.put("CG", "fr");
        m.put("CH", "de");
        m.put("CI", "fr");
        m.put("CK", "en");
        m.put("CL", "es");
        m.put("CM", "fr");
        m.put("CN", "zh");
        m.put("CO", "es");
        m.put("CR", "es");
        m.put("CU", "es");
        m.put("CV", "pt");
        m.put("CW", "nl");
        m.put("CX", "en");
        m.put("CY", "el");
        m.put("CZ", "cs");
        m.put("DE", "de");
        m.put("DG", "en");
        m.put("DJ", "ar");
        m.put("DK", "da");
        m.put("DM", "en");
        m.put("DO", "es");
        m.put("DZ", "ar");
        m.put("EA", "es");
        m.put("EC", "es");
        m.put("EE", "et");
        m.put("EG", "ar");
        m.put("EH", "ar");
        m.put("ER", "ti");
        m.put("ES", "es");
        m.put("ET", "am");
        m.put("FI", "fi");
        m.put("FJ", "en");
        m.put("FK", "en");
        m.put("FM", "en");
        m.put("FO", "fo");
        m.put("FR", "fr");
        m.put("GA", "fr");
        m.put("GB", "en");
        m.put("GD", "en");
        m.put("GE", "ka");
        m.put("GF", "fr");
        m.put("GG", "en");
        m.put("GH", "en");
        m.put("GI", "en");
        m.put("GL", "kl");
        m.put("GM", "en");
        m.put("GN", "fr");
        m.put("GP", "fr");
        m.put("GQ", "fr");
        m.put("GR", "el");
        m.put("GT", "es");
        m.put("GU", "en");
        m.put("GW", "pt");
        m.put("GY", "en");
        m.put("HK", "en");
        m.put("HN", "es");
        m.put("HR", "hr");
        m.put("HT", "fr");
        m.put("HU", "hu");
        m.put("IC", "es");
        m.put("ID", "id");
        m.put("IE", "en");
        m.put("IL", "he");
        m.put("IM", "en");
        m.put("IN", "hi");
        m.put("IO", "en");
        m.put("IQ", "ar");
        m.put("IR", "fa");
        m.put("IS", "is");
        m.put("IT", "it");
        m.put("JE", "en");
        m.put("JM", "en");
        m.put("JO", "ar");
        m.put("JP", "ja");
        m.put("KE", "sw");
        m.put("KG", "ky");
        m.put("KH", "km");
        m.put("KI", "en");
        m.put("KM", "fr");
        m.put("KN", "en");
        m.put("KP", "ko");
        m.put("KR", "ko");
        m.put("KW", "ar");
        m.put("KY", "en");
        m.put("KZ", "ru");
        m.put("LA", "lo");
        m.put("LB", "ar");
        m.put("LC", "en");
        m.put("LI", "de");
        m.put("LK", "si");
        m.put("LR", "en");
        m.put("LS", "en");
        m.put("LT", "lt");
        m.put("LU", "fr");
        m.put("LV", "lv");
        m.put("LY", "ar");
        m.put("MA", "ar");
        m.put("MC", "fr");
        m.put("MD", "ro");
        m.put("ME", "sr");
        m.put("MF", "fr");
        m.put("MG", "mg");
        m.put("MH", "en");
        m.put("MK", "mk");
        m.put("ML", "fr");
        m.put("MM", "my");
        m.put("MN", "mn");
        m.put("MO", "zh");
        m.put("MP", "en");
        m.put("MQ", "fr");
        m.put("MR", "ar");
        m.put("MS", "en");
        m.put("MT", "mt");
        m.put("MU", "en");
        m.put("MV", "en");
        m.put("MW", "en");
        m.put("MX", "es");
        m.put("MY", "ms");
        m.put("MZ", "pt");
        m.put("NA", "en");
        m.put("NC", "fr");
        m.put("NE", "fr");
        m.put("NF", "en");
        m.put("NG", "en");
        m.put("NI", "es");
        m.put("NL", "nl");
        m.put("NO", "en");
        m.put("NP", "ne");
        m.put("NR", "en");
        m.put("NU", "en");
        m.put("NZ", "en");
        m.put("OM", "ar");
        m.put("PA", "es");
        m.put("PE", "es");
        m.put("PF", "fr");
        m.put("PG", "en");
        m.put("PH", "fil");
        m.put("PK", "ur");
        m.put("PL", "pl");
        m.put("PM", "fr");
        m.put("PN", "en");
        m.put("PR", "es");
        m.put("PS", "ar");
        m.put("PT", "pt");
        m.put("PW", "en");
        m.put("PY", "es");
        m.put("QA", "ar");
        m.put("RE", "fr");
        m.put("RO", "ro");
        m.put("RS", "sr-Latn");
        m.put("RU", "ru");
        m.put("RW", "fr");
        m.put("SA", "ar");
        m.put("SB", "en");
        m.put("SC", "fr");
        m.put("SD", "ar");
        m.put("SE", "sv");
        m.put("SG", "en");
        m.put("SH", "en");
        m.put("SI", "sl");
        m.put("SJ", "nb");
        m.put("SK", "sk");
        m.put("SL", "en");
        m.put("SM", "it");
        m.put("SN", "fr");
        m.put("SO", "so");
        m.put("SR", "nl");
        m.put("SS", "en");
        m.put("ST", "pt");
        m.put("SV", "es");
        m.put("SX", "nl");
        m.put("SY", "ar");
        m.put("SZ", "en");
        m.put("TC", "en");
        m.put("TD", "fr");
        m.put("TG", "fr");
        m.put("TH", "th");
        m.put("TJ", "tg");
        m.put("TK", "en");
        m.put("TL", "pt");
        m.put("TM", "tk");
        m.put("TN", "ar");
        m.put("TO", "to");
        m.put("TR", "tr");
        m.put("TT", "en");
        m.put("TV", "en");
        m.put("TW", "zh");
        m.put("TZ", "sw");
        m.put("UA", "uk");
        m.put("UG", "en");
        m.put("UM", "en");
        m.put("US", "en");
        m.put("UY", "es");
        m.put("UZ", "uz");
        m.put("VC", "en");
        m.put("VE", "es");
        m.put("VG", "en");
        m.put("VI", "en");
        m.put("VN", "vi");
        m.put("VU", "fr");
        m.put("WF", "fr");
        m.put("WS", "en");
        m.put("XK", "sr-Latn");
        m.put("YE", "ar");
        m.put("YT", "fr");
        m.put("ZA", "en");
        m.put("ZM", "en");
        m.put("ZW", "en");
        // Same read-only wrapping as the EU set, so the table cannot change after class
        // initialisation.
        localeByCountry = Collections.unmodifiableMap(m);
    }

    /**
     * The lookup is case-sensitive; on a hit it pairs the mapped language with the given country,
     * so getLocale("PH") gives language "fil" and country "PH". A miss, including a lower-case
     * "ph" or null (the map holds no null key), returns Locale.getDefault() instead of failing.
     */
    public static Locale getLocale(String country) {
        return localeByCountry.containsKey(country)
                ? new Locale((String)localeByCountry.get(country), country)
                : Locale.getDefault();
    }

    /**
     * Whether the display name of the current default locale starts with a right-to-left character.
     * @return yes/no
     */
    public static boolean isRTL() {
        return isRTL(Locale.getDefault());
    }

    /**
     * Formats with "%d" in the default locale; Formatter uses that locale's zero digit, so the
     * digits need not be ASCII, and no grouping separators are added, so 1234 stays four digits.
     */
    public static String localizedString(int value) {
        return localizedString("%d", value);
    }

    /**
     * Classifies by the first character of locale.getDisplayName(), which is written in the
     * default display locale rather than in the given one, so the answer depends on both. Only the
     * plain and Arabic right-to-left classes give true; weak or neutral characters give false. The
     * display name must be non-empty: for Locale.ROOT, whose name is empty, charAt(0) throws
     * StringIndexOutOfBoundsException.
     */
    public static boolean isRTL(Locale locale) {
        byte directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    /**
     * Shared path for both localizedString overloads; a format that does not match its arguments
     * makes String.format throw an IllegalFormatException.
     */
    public static String localizedString(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /**
     * Exact, case-sensitive membership test against the set above; null and unknown codes return
     * false.
     */
    public static boolean isEUCountry(String country) {
        return euCountryCodes.contains(country);
    }

}
