/*
 * Static locale helpers: a set of two-letter country codes, a map from country code to a language
 * tag, a right-to-left test on a locale's display name, and integer and string formatting in the
 * default locale. Both collections are filled once in the static initializer, which the JVM runs
 * once under its class-initialization lock, and are then exposed only as read-only views. Every
 * formatting call reads Locale.getDefault() afresh, so a changed default applies from the next
 * call on.
 */
package app.text;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly.
 */
public abstract class Locales {
    /**
     * Holds 28 uppercase two-letter codes; String membership is case-sensitive, so "de" is not
     * found where "DE" is.
     */
    private static final Set<String> euCountries;
    /**
     * Keys are uppercase two-letter country codes and values are language tags; get on a code
     * without an entry returns null.
     */
    private static final Map<String, String> languageByCountry;

    static {
        // The raw HashSet and HashMap locals are filled first and wrapped afterwards; no other
        // reference to them escapes the initializer, so the wrappers are the only way to reach the
        // data.
        HashSet hashSet = new HashSet();
        hashSet.add("AT");
        hashSet.add("BE");
        hashSet.add("BG");
        hashSet.add("CY");
        hashSet.add("CZ");
        hashSet.add("DE");
        hashSet.add("DK");
        hashSet.add("EE");
        hashSet.add("ES");
        hashSet.add("FI");
        hashSet.add("FR");
        hashSet.add("GB");
        hashSet.add("GR");
        hashSet.add("HR");
        hashSet.add("HU");
        hashSet.add("IE");
        hashSet.add("IT");
        hashSet.add("LT");
        hashSet.add("LU");
        hashSet.add("LV");
        hashSet.add("MT");
        hashSet.add("NL");
        hashSet.add("PL");
        hashSet.add("PT");
        hashSet.add("RO");
        hashSet.add("SE");
        hashSet.add("SI");
        hashSet.add("SK");
        // Any attempt to mutate through this wrapper throws UnsupportedOperationException.
        euCountries = Collections.unmodifiableSet(hashSet);

        // 256 is only a starting capacity: with the default 0.75 load factor the table resizes
        // after 192 entries, and 247 are added below.
        HashMap hashMap = new HashMap(256);
        // Entries are in alphabetical key order; a repeated key would silently replace the earlier
        // value, because put overwrites.
        hashMap.put("AD", "ca");
        hashMap.put("AE", "ar");
        hashMap.put("AF", "ps");
        hashMap.put("AG", "en");
        hashMap.put("AI", "en");
        hashMap.put("AL", "sq");
        hashMap.put("AM", "hy");
        hashMap.put("AO", "pt");
        hashMap.put("AR", "es");
        hashMap.put("AS", "en");
        hashMap.put("AT", "de");
        hashMap.put("AU", "en");
        hashMap.put("AW", "nl");
        hashMap.put("AX", "sv");
        hashMap.put("AZ", "az");
        hashMap.put("BA", "bs");
        hashMap.put("BB", "en");
        hashMap.put("BD", "bn");
        // Countries with several languages get a single value, for example BE maps to nl and CH to
        // de, so each country yields exactly one tag.
        hashMap.put("BE", "nl");
        hashMap.put("BF", "fr");
        hashMap.put("BG", "bg");
        hashMap.put("BH", "ar");
        hashMap.put("BI", "fr");
        hashMap.put("BJ", "fr");
        hashMap.put("BL", "fr");
        hashMap.put("BM", "en");
        hashMap.put("BN", "ms");
        hashMap.put("BO", "es");
        hashMap.put("BQ", "nl");
        hashMap.put("BR", "pt");
        hashMap.put("BS", "en");
        hashMap.put("BT", "dz");
        hashMap.put("BW", "en");
        hashMap.put("BY", "ru");
        hashMap.put("BZ", "en");
        hashMap.put("CA", "en");
        hashMap.put("CC", "en");
        hashMap.put("CD", "fr");
        hashMap.put("CF", "fr");
        hashMap.put("CG", "fr");
        hashMap.put("CH", "de");
        hashMap.put("CI", "fr");
        hashMap.put("CK", "en");
        hashMap.put("CL", "es");
        hashMap.put("CM", "fr");
        hashMap.put("CN", "zh");
        hashMap.put("CO", "es");
        hashMap.put("CR", "es");
        hashMap.put("CU", "es");
        hashMap.put("CV", "pt");
        hashMap.put("CW", "nl");
        hashMap.put("CX", "en");
        hashMap.put("CY", "el");
        hashMap.put("CZ", "cs");
        hashMap.put("DE", "de");
        hashMap.put("DG", "en");
        hashMap.put("DJ", "ar");
        hashMap.put("DK", "da");
        hashMap.put("DM", "en");
        hashMap.put("DO", "es");
        hashMap.put("DZ", "ar");
        hashMap.put("EA", "es");
        hashMap.put("EC", "es");
        hashMap.put("EE", "et");
        hashMap.put("EG", "ar");
        hashMap.put("EH", "ar");
        hashMap.put("ER", "ti");
        hashMap.put("ES", "es");
        hashMap.put("ET", "am");
        hashMap.put("FI", "fi");
        hashMap.put("FJ", "en");
        hashMap.put("FK", "en");
        hashMap.put("FM", "en");
        hashMap.put("FO", "fo");
        hashMap.put("FR", "fr");
        hashMap.put("GA", "fr");
        hashMap.put("GB", "en");
        hashMap.put("GD", "en");
        hashMap.put("GE", "ka");
        hashMap.put("GF", "fr");
        hashMap.put("GG", "en");
        hashMap.put("GH", "en");
        hashMap.put("GI", "en");
        hashMap.put("GL", "kl");
        hashMap.put("GM", "en");
        hashMap.put("GN", "fr");
        hashMap.put("GP", "fr");
        hashMap.put("GQ", "fr");
        hashMap.put("GR", "el");
        hashMap.put("GT", "es");
        hashMap.put("GU", "en");
        hashMap.put("GW", "pt");
        hashMap.put("GY", "en");
        hashMap.put("HK", "en");
        hashMap.put("HN", "es");
        hashMap.put("HR", "hr");
        hashMap.put("HT", "fr");
        hashMap.put("HU", "hu");
        hashMap.put("IC", "es");
        hashMap.put("ID", "id");
        hashMap.put("IE", "en");
        hashMap.put("IL", "he");
        hashMap.put("IM", "en");
        hashMap.put("IN", "hi");
        hashMap.put("IO", "en");
        hashMap.put("IQ", "ar");
        hashMap.put("IR", "fa");
        hashMap.put("IS", "is");
        hashMap.put("IT", "it");
        hashMap.put("JE", "en");
        hashMap.put("JM", "en");
        hashMap.put("JO", "ar");
        hashMap.put("JP", "ja");
        hashMap.put("KE", "sw");
        hashMap.put("KG", "ky");
        hashMap.put("KH", "km");
        hashMap.put("KI", "en");
        hashMap.put("KM", "fr");
        hashMap.put("KN", "en");
        hashMap.put("KP", "ko");
        hashMap.put("KR", "ko");
        hashMap.put("KW", "ar");
        hashMap.put("KY", "en");
        hashMap.put("KZ", "ru");
        hashMap.put("LA", "lo");
        hashMap.put("LB", "ar");
        hashMap.put("LC", "en");
        hashMap.put("LI", "de");
        hashMap.put("LK", "si");
        hashMap.put("LR", "en");
        hashMap.put("LS", "en");
        hashMap.put("LT", "lt");
        hashMap.put("LU", "fr");
        hashMap.put("LV", "lv");
        hashMap.put("LY", "ar");
        hashMap.put("MA", "ar");
        hashMap.put("MC", "fr");
        hashMap.put("MD", "ro");
        hashMap.put("ME", "sr");
        hashMap.put("MF", "fr");
        hashMap.put("MG", "mg");
        hashMap.put("MH", "en");
        hashMap.put("MK", "mk");
        hashMap.put("ML", "fr");
        hashMap.put("MM", "my");
        hashMap.put("MN", "mn");
        hashMap.put("MO", "zh");
        hashMap.put("MP", "en");
        hashMap.put("MQ", "fr");
        hashMap.put("MR", "ar");
        hashMap.put("MS", "en");
        hashMap.put("MT", "mt");
        hashMap.put("MU", "en");
        hashMap.put("MV", "en");
        hashMap.put("MW", "en");
        hashMap.put("MX", "es");
        hashMap.put("MY", "ms");
        hashMap.put("MZ", "pt");
        hashMap.put("NA", "en");
        hashMap.put("NC", "fr");
        hashMap.put("NE", "fr");
        hashMap.put("NF", "en");
        hashMap.put("NG", "en");
        hashMap.put("NI", "es");
        hashMap.put("NL", "nl");
        hashMap.put("NO", "en");
        hashMap.put("NP", "ne");
        hashMap.put("NR", "en");
        hashMap.put("NU", "en");
        hashMap.put("NZ", "en");
        hashMap.put("OM", "ar");
        hashMap.put("PA", "es");
        hashMap.put("PE", "es");
        hashMap.put("PF", "fr");
        hashMap.put("PG", "en");
        // Most values are two-letter language codes, but "fil" here has three letters and
        // "sr-Latn" below carries a script subtag; Locale.forLanguageTag splits such a tag into
        // language and script, whereas new Locale(value) would keep the whole string as the
        // language.
        hashMap.put("PH", "fil");
        hashMap.put("PK", "ur");
        hashMap.put("PL", "pl");
        hashMap.put("PM", "fr");
        hashMap.put("PN", "en");
        hashMap.put("PR", "es");
        hashMap.put("PS", "ar");
        hashMap.put("PT", "pt");
        hashMap.put("PW", "en");
        hashMap.put("PY", "es");
        hashMap.put("QA", "ar");
        hashMap.put("RE", "fr");
        hashMap.put("RO", "ro");
        // The value is a language plus a script subtag, and XK below maps to the same tag.
        hashMap.put("RS", "sr-Latn");
        hashMap.put("RU", "ru");
        hashMap.put("RW", "fr");
        hashMap.put("SA", "ar");
        hashMap.put("SB", "en");
        hashMap.put("SC", "fr");
        hashMap.put("SD", "ar");
        hashMap.put("SE", "sv");
        hashMap.put("SG", "en");
        hashMap.put("SH", "en");
        hashMap.put("SI", "sl");
        hashMap.put("SJ", "nb");
        hashMap.put("SK", "sk");
        hashMap.put("SL", "en");
        hashMap.put("SM", "it");
        hashMap.put("SN", "fr");
        hashMap.put("SO", "so");
        hashMap.put("SR", "nl");
        hashMap.put("SS", "en");
        hashMap.put("ST", "pt");
        hashMap.put("SV", "es");
        hashMap.put("SX", "nl");
        hashMap.put("SY", "ar");
        hashMap.put("SZ", "en");
        hashMap.put("TC", "en");
        hashMap.put("TD", "fr");
        hashMap.put("TG", "fr");
        hashMap.put("TH", "th");
        hashMap.put("TJ", "tg");
        hashMap.put("TK", "en");
        hashMap.put("TL", "pt");
        hashMap.put("TM", "tk");
        hashMap.put("TN", "ar");
        hashMap.put("TO", "to");
        hashMap.put("TR", "tr");
        hashMap.put("TT", "en");
        hashMap.put("TV", "en");
        hashMap.put("TW", "zh");
        hashMap.put("TZ", "sw");
        hashMap.put("UA", "uk");
        hashMap.put("UG", "en");
        hashMap.put("UM", "en");
        hashMap.put("US", "en");
        hashMap.put("UY", "es");
        hashMap.put("UZ", "uz");
        hashMap.put("VC", "en");
        hashMap.put("VE", "es");
        hashMap.put("VG", "en");
        hashMap.put("VI", "en");
        hashMap.put("VN", "vi");
        hashMap.put("VU", "fr");
        hashMap.put("WF", "fr");
        hashMap.put("WS", "en");
        hashMap.put("XK", "sr-Latn");
        hashMap.put("YE", "ar");
        hashMap.put("YT", "fr");
        hashMap.put("ZA", "en");
        hashMap.put("ZM", "en");
        hashMap.put("ZW", "en");
        // After this point neither field is reassigned, and both stay private to this class.
        languageByCountry = Collections.unmodifiableMap(hashMap);
    }

    /**
     * Applies the same display-name test as isRtl to whatever Locale.getDefault() returns at call
     * time.
     */
    public static boolean isDefaultLocaleRtl() {
        return isRtl(Locale.getDefault());
    }

    // RTL when the first character of the display name is right-to-left (1) or right-to-left Arabic (2)
    public static boolean isRtl(Locale locale) {
        // getDisplayName() renders the name in the default display locale, not in the given one,
        // so the result depends on that spelling: with a French default the Arabic locale displays
        // as "arabe", which starts left-to-right and yields false. An empty display name makes
        // charAt(0) throw StringIndexOutOfBoundsException.
        byte directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
        // Any other directionality class, including left-to-right (0), yields false.
        return directionality == 1 || directionality == 2;
    }

    public static String formatInt(int value) {
        // %d has no ',' flag, so 1234 becomes "1234" without grouping; only the digits and minus
        // sign follow the default locale's symbols.
        return format("%d", value);
    }

    public static String format(String input, Object... args) {
        // A pattern that does not fit its args, such as format("%d", "x"), throws an
        // IllegalFormatException subclass.
        return String.format(Locale.getDefault(), input, args);
    }
}
