package com.galneto.dravavex.utils

import java.util.Locale

/**
 * Maps two-letter region codes to locale strings and checks region codes against a fixed list. All
 * lookups uppercase the input first, so callers may pass codes in any case.
 */
object LocaleMapper {

    /**
     * Keys must stay uppercase, because every lookup uppercases its input before reading this map.
     * Values are plain strings, not Locale objects. Most follow "language_REGION", but a few do
     * not. "zh_Hans" puts a script where the region would be, "sr_Cyrl_ME" has three parts, and
     * "sr-Latn_RS" and "sr-Latn_XK" join language and script with a hyphen. Code that parses these
     * values, such as splitLocaleCode, has to cope with all of these shapes.
     */
    private val localeByCountryCode = mutableMapOf(
        "AD" to "ca_AD", //Catalan in Andorra
        "AE" to "ar_AE", //Arabic in U.A.E.
        "AF" to "ps_AF", //Pashto in Afghanistan
        "AG" to "en_AG", //English in Antigua & Barbuda
        "AI" to "en_AI", //English in Anguilla
        "AL" to "sq_AL", //Albanian in Albania
        "AM" to "hy_AM", //Armenian in Armenia
        "AO" to "pt_AO", //Portuguese in Angola
        "AR" to "es_AR", //Spanish in Argentina
        "AS" to "en_AS", //English in American Samoa
        "AT" to "de_AT", //German in Austria
        "AU" to "en_AU", //English in Australia
        "AW" to "nl_AW", //Dutch in Aruba
        "AX" to "sv_AX", //Swedish in Åland Islands
        "AZ" to "az_AZ", //Azerbaijani in Azerbaijan
        "BA" to "bs_BA", //Bosnian in Bosnia & Herzegovina
        "BB" to "en_BB", //English in Barbados
        "BD" to "bn_BD", //Bengali in Bangladesh
        "BE" to "nl_BE", //Dutch in Belgium
        "BF" to "fr_BF", //French in Burkina Faso
        "BG" to "bg_BG", //Bulgarian in Bulgaria
        "BH" to "ar_BH", //Arabic in Bahrain
        "BI" to "fr_BI", //French in Burundi
        "BJ" to "fr_BJ", //French in Benin
        "BL" to "fr_BL", //French in St. Barthélemy
        "BM" to "en_BM", //English in Bermuda
        "BN" to "ms_BN", //Malay in Brunei
        "BO" to "es_BO", //Spanish in Bolivia
        "BQ" to "nl_BQ", //Dutch in Caribbean Netherlands
        "BR" to "pt_BR", //Portuguese in Brazil
        "BS" to "en_BS", //English in Bahamas
        "BT" to "dz_BT", //Dzongkha in Bhutan
        "BW" to "en_BW", //English in Botswana
        "BY" to "ru_BY", //Russian in Belarus
        "BZ" to "en_BZ", //English in Belize
        "CA" to "en_CA", //English in Canada
        "CC" to "en_CC", //English in Cocos (Keeling) Islands
        "CD" to "fr_CD", //French in Congo (DRC)
        "CF" to "fr_CF", //French in Central African Republic
        "CG" to "fr_CG", //French in Congo (Republic)
        "CH" to "de_CH", //German in Switzerland
        "CI" to "fr_CI", //French in Côte d’Ivoire
        "CK" to "en_CK", //English in Cook Islands
        "CL" to "es_CL", //Spanish in Chile
        "CM" to "fr_CM", //French in Cameroon
        "CN" to "zh_Hans", //Chinese, Simplified (China)
        "CO" to "es_CO", //Spanish in Colombia
        "CR" to "es_CR", //Spanish in Costa Rica
        "CU" to "es_CU", //Spanish in Cuba
        "CV" to "pt_CV", //Portuguese in Cape Verde
        "CW" to "nl_CW", //Dutch in Curaçao
        "CX" to "en_CX", //English in Christmas Island
        "CY" to "el_CY", //Greek in Cyprus
        "CZ" to "cs_CZ", //Czech in Czech Republic
        "DE" to "de_DE", //German in Germany
        "DG" to "en_DG", //English in Diego Garcia
        "DJ" to "ar_DJ", //Arabic in Djibouti
        "DK" to "da_DK", //Danish in Denmark
        "DM" to "en_DM", //English in Dominica
        "DO" to "es_DO", //Spanish in Dominican Republic
        "DZ" to "ar_DZ", //Arabic in Algeria
        "EA" to "es_EA", //Spanish in Ceuta & Melilla
        "EC" to "es_EC", //Spanish in Ecuador
        "EE" to "et_EE", //Estonian in Estonia
        "EG" to "ar_EG", //Arabic in Egypt
        "EH" to "ar_EH", //Arabic in Western Sahara
        "ER" to "ti_ER", //Tigrinya in Eritrea
        "ES" to "es_ES", //Spanish in Spain
        "ET" to "am_ET", //Amharic in Ethiopia
        "FI" to "fi_FI", //Finnish in Finland
        "FJ" to "en_FJ", //English in Fiji
        "FK" to "en_FK", //English in Falkland Islands (Malvinas)
        "FM" to "en_FM", //English in Micronesia
        "FO" to "fo_FO", //Faroese in Faroe Islands
        "FR" to "fr_FR", //French in France
        "GA" to "fr_GA", //French in Gabon
        "GB" to "en_GB", //English in United Kingdom
        "GD" to "en_GD", //English in Grenada
        "GE" to "ka_GE", //Georgian in Georgia
        "GF" to "fr_GF", //French in French Guiana
        "GG" to "en_GG", //English in Guernsey
        "GH" to "en_GH", //English in Ghana
        "GI" to "en_GI", //English in Gibraltar
        "GL" to "kl_GL", //Kalaallisut in Greenland
        "GM" to "en_GM", //English in Gambia
        "GN" to "fr_GN", //French in Guinea
        "GP" to "fr_GP", //French in Guadeloupe
        "GQ" to "fr_GQ", //French in Equatorial Guinea
        "GR" to "el_GR", //Greek in Greece
        "GT" to "es_GT", //Spanish in Guatemala
        "GU" to "en_GU", //English in Guam
        "GW" to "pt_GW", //Portuguese in Guinea-Bissau
        "GY" to "en_GY", //English in Guyana
        "HK" to "en_HK", //English in Hong Kong SAR China
        "HN" to "es_HN", //Spanish in Honduras
        "HR" to "hr_HR", //Croatian in Croatia
        "HT" to "fr_HT", //French in Haiti
        "HU" to "hu_HU", //Hungarian in Hungary
        "IC" to "es_IC", //Spanish in Canary Islands
        "ID" to "id_ID", //Indonesian in Indonesia
        "IE" to "en_IE", //English in Ireland
        "IL" to "he_IL", //Hebrew in Israel
        "IM" to "en_IM", //English in Isle of Man
        "IN" to "hi_IN", //Hindi in India
        "IO" to "en_IO", //English in British Indian Ocean Territory
        "IQ" to "ar_IQ", //Arabic in Iraq
        "IR" to "fa_IR", //Persian in Iran
        "IS" to "is_IS", //Icelandic in Iceland
        "IT" to "it_IT", //Italian in Italy
        "JE" to "en_JE", //English in Jersey
        "JM" to "en_JM", //English in Jamaica
        "JO" to "ar_JO", //Arabic in Jordan
        "JP" to "ja_JP", //Japanese in Japan
        "KE" to "sw_KE", //Swahili in Kenya
        "KG" to "ky_KG", //Kyrgyz in Kyrgyzstan
        "KH" to "km_KH", //Khmer in Cambodia
        "KI" to "en_KI", //English in Kiribati
        "KM" to "fr_KM", //French in Comoros
        "KN" to "en_KN", //English in St. Kitts & Nevis
        "KP" to "ko_KP", //Korean in North Korea
        "KR" to "ko_KR", //Korean in South Korea
        "KW" to "ar_KW", //Arabic in Kuwait
        "KY" to "en_KY", //English in Cayman Islands
        "KZ" to "ru_KZ", //Russian in Kazakhstan
        "LA" to "lo_LA", //Lao in Laos
        "LB" to "ar_LB", //Arabic in Lebanon
        "LC" to "en_LC", //English in St. Lucia
        "LI" to "de_LI", //German in Liechtenstein
        "LK" to "si_LK", //Sinhala in Sri Lanka
        "LR" to "en_LR", //English in Liberia
        "LS" to "en_LS", //English in Lesotho
        "LT" to "lt_LT", //Lithuanian in Lithuania
        "LU" to "fr_LU", //French in Luxembourg
        "LV" to "lv_LV", //Latvian in Latvia
        "LY" to "ar_LY", //Arabic in Libya
        "MA" to "ar_MA", //Arabic in Morocco
        "MC" to "fr_MC", //French in Monaco
        "MD" to "ro_MD", //Romanian in Moldova
        "ME" to "sr_Cyrl_ME", //Serbian, Cyrillic (Montenegro)
        "MF" to "fr_MF", //French in St. Martin
        "MG" to "mg_MG", //Malagasy in Madagascar
        "MH" to "en_MH", //English in Marshall Islands
        "MK" to "mk_MK", //Macedonian in North Macedonia
        "ML" to "fr_ML", //French in Mali
        "MM" to "my_MM", //Burmese in Myanmar (Burma)
        "MN" to "mn_MN", //Mongolian in Mongolia
        "MO" to "zh_MO", //Chinese, Traditional in Macau SAR China
        "MP" to "en_MP", //English in Northern Mariana Islands
        "MQ" to "fr_MQ", //French in Martinique
        "MR" to "ar_MR", //Arabic in Mauritania
        "MS" to "en_MS", //English in Montserrat
        "MT" to "mt_MT", //Maltese in Malta
        "MU" to "en_MU", //English in Mauritius
        "MV" to "en_MV", //English in Maldives
        "MW" to "en_MW", //English in Malawi
        "MX" to "es_MX", //Spanish in Mexico
        "MY" to "ms_MY", //Malay in Malaysia
        "MZ" to "pt_MZ", //Portuguese in Mozambique
        "NA" to "en_NA", //English in Namibia
        "NC" to "fr_NC", //French in New Caledonia
        "NE" to "fr_NE", //French in Niger
        "NF" to "en_NF", //English in Norfolk Island
        "NG" to "en_NG", //English in Nigeria
        "NI" to "es_NI", //Spanish in Nicaragua
        "NL" to "nl_NL", //Dutch in Netherlands
        "NO" to "en_NO", //English in Norway
        "NP" to "ne_NP", //Nepali in Nepal
        "NR" to "en_NR", //English in Nauru
        "NU" to "en_NU", //English in Niue
        "NZ" to "en_NZ", //English in New Zealand
        "OM" to "ar_OM", //Arabic in Oman
        "PA" to "es_PA", //Spanish in Panama
        "PE" to "es_PE", //Spanish in Peru
        "PF" to "fr_PF", //French in French Polynesia
        "PG" to "en_PG", //English in Papua New Guinea
        "PH" to "fil_PH", //Filipino in Philippines
        "PK" to "ur_PK", //Urdu in Pakistan
        "PL" to "pl_PL", //Polish in Poland
        "PM" to "fr_PM", //French in St. Pierre & Miquelon
        "PN" to "en_PN", //English in Pitcairn Islands
        "PR" to "es_PR", //Spanish in Puerto Rico
        "PS" to "ar_PS", //Arabic in Palestinian Territories
        "PT" to "pt_PT", //Portuguese in Portugal
        "PW" to "en_PW", //English in Palau
        "PY" to "es_PY", //Spanish in Paraguay
        "QA" to "ar_QA", //Arabic in Qatar
        "RE" to "fr_RE", //French in Réunion
        "RO" to "ro_RO", //Romanian in Romania
        "RS" to "sr-Latn_RS", //Serbian, Latin (Serbia)
        "RU" to "ru_RU", //Russian in Russia
        "RW" to "fr_RW", //French in Rwanda
        "SA" to "ar_SA", //Arabic in Saudi Arabia
        "SB" to "en_SB", //English in Solomon Islands
        "SC" to "fr_SC", //French in Seychelles
        "SD" to "ar_SD", //Arabic in Sudan
        "SE" to "sv_SE", //Swedish in Sweden
        "SG" to "en_SG", //English in Singapore
        "SH" to "en_SH", //English in St. Helena
        "SI" to "sl_SI", //Slovenian in Slovenia
        "SJ" to "nb_SJ", //Norwegian Bokmål in Svalbard & Jan Mayen
        "SK" to "sk_SK", //Slovak in Slovakia
        "SL" to "en_SL", //English in Sierra Leone
        "SM" to "it_SM", //Italian in San Marino
        "SN" to "fr_SN", //French in Senegal
        "SO" to "so_SO", //Somali in Somalia
        "SR" to "nl_SR", //Dutch in Suriname
        "SS" to "en_SS", //English in South Sudan
        "ST" to "pt_ST", //Portuguese in São Tomé & Príncipe
        "SV" to "es_SV", //Spanish in El Salvador
        "SX" to "nl_SX", //Dutch in Sint Maarten (Dutch part)
        "SY" to "ar_SY", //Arabic in Syria
        "SZ" to "en_SZ", //English in Swaziland
        "TC" to "en_TC", //English in Turks & Caicos Islands
        "TD" to "fr_TD", //French in Chad
        "TG" to "fr_TG", //French in Togo
        "TH" to "th_TH", //Thai in Thailand
        "TJ" to "tg_TJ", //Tajik in Tajikistan
        "TK" to "en_TK", //English in Tokelau
        "TL" to "pt_TL", //Portuguese in Timor-Leste
        "TM" to "tk_TM", //Turkmen in Turkmenistan
        "TN" to "ar_TN", //Arabic in Tunisia
        "TO" to "to_TO", //Tongan in Tonga
        "TR" to "tr_TR", //Turkish in Turkey
        "TT" to "en_TT", //English in Trinidad & Tobago
        "TV" to "en_TV", //English in Tuvalu
        "TW" to "zh_TW", //Chinese, Traditional (Taiwan)
        "TZ" to "sw_TZ", //Swahili in Tanzania
        "UA" to "uk_UA", //Ukrainian in Ukraine
        "UG" to "en_UG", //English in Uganda
        "UM" to "en_UM", //English in U.S. Outlying Islands
        "US" to "en_US", //English in United States
        "UY" to "es_UY", //Spanish in Uruguay
        "UZ" to "uz_UZ", //Uzbek in Uzbekistan
        "VC" to "en_VC", //English in St. Vincent & Grenadines
        "VE" to "es_VE", //Spanish in Venezuela
        "VG" to "en_VG", //English in British Virgin Islands
        "VI" to "en_VI", //English in U.S. Virgin Islands
        "VN" to "vi_VN", //Vietnamese in Vietnam
        "VU" to "fr_VU", //French in Vanuatu
        "WF" to "fr_WF", //French in Wallis & Futuna
        "WS" to "en_WS", //English in Samoa
        "XK" to "sr-Latn_XK", //Serbian, Latin (Kosovo)
        "YE" to "ar_YE", //Arabic in Yemen
        "YT" to "fr_YT", //French in Mayotte
        "ZA" to "en_ZA", //English in South Africa
        "ZM" to "en_ZM", //English in Zambia
        "ZW" to "en_ZW" //English in Zimbabwe
    )

    /**
     * Membership is decided only by this list, so adding or removing a code here is the only way
     * to change what countryCodeIsEU returns. Entries must be uppercase to match the uppercased
     * input.
     */
    private val euCountryCodes: List<String> = listOf("AT", "BE", "BG", "CY", "CZ", "DE", "DK", "EE",
        "ES", "FI", "FR", "GR", "HR", "HU", "IE", "IT", "LT", "LU", "LV", "MT", "NL", "PL", "PT", "RO", "SE",
        "SI", "SK")

    /**
     * Returns true only when the uppercased code is one of the entries in euCountryCodes. Codes
     * not in the list return false, and so does an empty string.
     */
    fun countryCodeIsEU(countryCode: String): Boolean {
        // Locale.ROOT keeps the uppercasing independent of the device's default locale. Under a
        // Turkish default, "it".uppercase() would give "İT" with a dotted capital I, which would
        // not match "IT".
        return euCountryCodes.contains(countryCode.uppercase(Locale.ROOT))
    }

    /**
     * Returns null for any code with no entry, including an empty string or a three-letter code.
     * Callers must handle that case rather than assume every region has a locale.
     */
    fun localeForCountryCode(countryCode: String): String? {
        // Uppercasing here is what makes "nl", "Nl" and "NL" all resolve to "nl_NL".
        return localeByCountryCode[countryCode.uppercase(Locale.ROOT)]
    }

    /**
     * Splits a locale string on "_" and returns the first two parts as (language, second part).
     * For example, "nl_NL" gives ("nl", "NL") and "zh_Hans" gives ("zh", "Hans"). With
     * "sr-Latn_RS" the hyphen is not a separator, so the result is ("sr-Latn", "RS").
     */
    fun splitLocaleCode(localeCode: String): Pair<String, String> {
        // Destructuring a List reads only elements 0 and 1. Any further parts are dropped, so
        // "sr_Cyrl_ME" gives ("sr", "Cyrl") and "ME" is lost. Input with no "_", such as "en" or
        // an empty string, yields a single-element list, and reading the second component then
        // throws IndexOutOfBoundsException.
        var (lang, country) = localeCode.split("_")
        // The second value is whatever came after the first "_". It is not always a region code,
        // as "zh_Hans" shows.
        return Pair(lang, country)
    }
}
