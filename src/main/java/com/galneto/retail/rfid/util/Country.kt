/*
 * Holds a fixed catalogue of countries and territories and turns codes typed by users back into
 * those values. Each entry is an immutable Country carrying a display name, a two-letter code and
 * a three-letter code. The named constants in the companion are gathered into the ALL set, and
 * that set is the only thing the lookup functions search, so a constant must be listed there to be
 * found by code. countryOfOrNull uses the length of its input to pick which code column to match,
 * and upper-cases the input before comparing. countryOf wraps it and turns a miss into an
 * exception. Every value is built once, when the companion is first initialized, and never changes
 * afterwards.
 */
package com.galneto.retail.rfid.util

/**
 * Because this is a data class, equals, hashCode and toString cover all three properties. Two
 * instances are equal only when the name and both codes match. So a Country built elsewhere with
 * the same codes but a differently spelled name is not equal to the constant here. All stored
 * codes are upper-case, and the lookup relies on this when it upper-cases its input before
 * comparing.
 */
data class Country(val name: String, val alpha2code: String, val alpha3code: String) {
    /**
     * The companion's property initializers run once, in textual order, the first time any of its
     * members is accessed. The constants therefore exist before ALL below reads them. Moving ALL
     * above them would make it read properties that are not yet assigned.
     */
    companion object {

        /**
         * Each constant passes the name first, then the alpha-2 code, then the alpha-3 code.
         * Swapping the two code arguments would still compile. But a three-letter value would then
         * sit where countryOfOrNull matches two-letter input, and the reverse, so that entry could
         * never be found by either code.
         */
        val AFGHANISTAN = Country("Afghanistan", "AF", "AFG")
        /**
         * The name is written as a base letter followed by a combining-mark escape, not as one
         * precomposed letter. String equality and length work on code units, so matching this name
         * against input typed in the precomposed form needs Unicode normalization first.
         * COTE_DIVOIRE, CURACAO, REUNION and SAINT_BARTHELEMY are spelled the same way.
         */
        val ALAND_ISLANDS = Country("A\u030aland Islands", "AX", "ALA")
        val ALBANIA = Country("Albania", "AL", "ALB")
        val ALGERIA = Country("Algeria", "DZ", "DZA")
        val AMERICAN_SAMOA = Country("American Samoa", "AS", "ASM")
        val ANDORRA = Country("Andorra", "AD", "AND")
        val ANGOLA = Country("Angola", "AO", "AGO")
        val ANGUILLA = Country("Anguilla", "AI", "AIA")
        val ANTARCTICA = Country("Antarctica", "AQ", "ATA")
        val ANTIGUA_AND_BARBUDA = Country("Antigua and Barbuda", "AG", "ATG")
        val ARGENTINA = Country("Argentina", "AR", "ARG")
        val ARMENIA = Country("Armenia", "AM", "ARM")
        val ARUBA = Country("Aruba", "AW", "ABW")
        val AUSTRALIA = Country("Australia", "AU", "AUS")
        val AUSTRIA = Country("Austria", "AT", "AUT")
        val AZERBAIJAN = Country("Azerbaijan", "AZ", "AZE")
        val BAHAMAS = Country("Bahamas", "BS", "BHS")
        val BAHRAIN = Country("Bahrain", "BH", "BHR")
        val BANGLADESH = Country("Bangladesh", "BD", "BGD")
        val BARBADOS = Country("Barbados", "BB", "BRB")
        val BELARUS = Country("Belarus", "BY", "BLR")
        val BELGIUM = Country("Belgium", "BE", "BEL")
        val BELIZE = Country("Belize", "BZ", "BLZ")
        val BENIN = Country("Benin", "BJ", "BEN")
        val BERMUDA = Country("Bermuda", "BM", "BMU")
        val BHUTAN = Country("Bhutan", "BT", "BTN")
        /**
         * Some names use the long formal form with a parenthesised qualifier, while the constant
         * name uses the short form. The lookups never read name, so this spelling affects only
         * display and data-class equality.
         */
        val BOLIVIA = Country("Bolivia (Plurinational State of)", "BO", "BOL")
        val BONAIRE = Country("Bonaire, Sint Eustatius and Saba", "BQ", "BES")
        val BOSNIA_AND_HERZEGOVINA = Country ("Bosnia and Herzegovina", "BA", "BIH")
        val BOTSWANA = Country("Botswana", "BW", "BWA")
        val BOUVET_ISLAND = Country("Bouvet Island", "BV", "BVT")
        val BRAZIL = Country("Brazil", "BR", "BRA")
        val BRITISH_INDIAN_OCEAN_TERRITORY = Country("British Indian Ocean Territory", "IO", "IOT")
        val BRUNEI_DARUSSALAM = Country("Brunei Darussalam", "BN", "BRN")
        val BULGARIA = Country("Bulgaria", "BG", "BGR")
        val BURKINA_FASO = Country("Burkina Faso", "BF", "BFA")
        val BURUNDI = Country("Burundi", "BI", "BDI")
        val CABO_VERDE = Country("Cabo Verde", "CV", "CPV")
        val CAMBODIA = Country("Cambodia", "KH", "KHM")
        val CAMEROON = Country("Cameroon", "CM", "CMR")
        val CANADA = Country("Canada", "CA", "CAN")
        val CAYMAN_ISLANDS = Country("Cayman Islands", "KY", "CYM")
        val CENTRAL_AFRICAN_REPUBLIC = Country("Central African Republic", "CF", "CAF")
        val CHAD = Country("Chad", "TD", "TCD")
        val CHILE = Country("Chile", "CL", "CHL")
        val CHINA = Country("China", "CN", "CHN")
        val CHRISTMAS_ISLAND = Country("Christmas Island", "CX", "CXR")
        val COCOS_ISLANDS = Country("Cocos (Keeling) Islands", "CC", "CCK")
        val COLOMBIA = Country("Colombia", "CO", "COL")
        val COMOROS = Country("Comoros", "KM", "COM")
        val CONGO = Country("Congo", "CG", "COG")
        /**
         * The name is written in inverted form ending in "of the", while the constant name reads
         * naturally. CONGO and this entry are told apart only by their codes, CG/COG versus
         * CD/COD.
         */
        val DEMOCRATIC_REPUBLIC_OF_THE_CONGO = Country("Congo, Democratic Republic of the", "CD", "COD")
        val COOK_ISLANDS = Country("Cook Islands", "CK", "COK")
        val COSTA_RICA = Country("Costa Rica", "CR", "CRI")
        val COTE_DIVOIRE = Country("Co\u0302te d'Ivoire", "CI", "CIV")
        val CROATIA = Country("Croatia", "HR", "HRV")
        val CUBA = Country("Cuba", "CU", "CUB")
        val CURACAO = Country("Curac\u0327ao", "CW", "CUW")
        val CYPRUS = Country("Cyprus", "CY", "CYP")
        val CZECHIA = Country("Czechia", "CZ", "CZE")
        val DENMARK = Country("Denmark", "DK", "DNK")
        val DJIBOUTI = Country("Djibouti", "DJ", "DJI")
        val DOMINICA = Country("Dominica", "DM", "DMA")
        val DOMINICAN_REPUBLIC = Country("Dominican Republic", "DO", "DOM")
        val ECUADOR = Country("Ecuador", "EC", "ECU")
        val EGYPT = Country("Egypt", "EG", "EGY")
        val EL_SALVADOR = Country("El Salvador", "SV", "SLV")
        val EQUATORIAL_GUINEA = Country("Equatorial Guinea", "GQ", "GNQ")
        val ERITREA = Country("Eritrea", "ER", "ERI")
        val ESTONIA = Country("Estonia", "EE", "EST")
        val ESWATINI = Country("Eswatini", "SZ", "SWZ")
        val ETHIOPIA = Country("Ethiopia", "ET", "ETH")
        val FALKLAND_ISLANDS = Country("Falkland Islands (Malvinas)", "FK", "FLK")
        val FAROE_ISLANDS = Country("Faroe Islands", "FO", "FRO")
        val FIJI = Country("Fiji", "FJ", "FJI")
        val FINLAND = Country("Finland", "FI", "FIN")
        val FRANCE = Country("France", "FR", "FRA")
        val FRENCH_GUIANA = Country("French Guiana", "GF", "GUF")
        val FRENCH_POLYNESIA = Country("French Polynesia", "PF", "PYF")
        val FRENCH_SOUTHERN_TERRITORIES = Country("French Southern Territories", "TF", "ATF")
        val GABON = Country("Gabon", "GA", "GAB")
        val GAMBIA = Country("Gambia", "GM", "GMB")
        val GEORGIA = Country("Georgia", "GE", "GEO")
        val GERMANY = Country("Germany", "DE", "DEU")
        val GHANA = Country("Ghana", "GH", "GHA")
        val GIBRALTAR = Country("Gibraltar", "GI", "GIB")
        val GREECE = Country("Greece", "GR", "GRC")
        val GREENLAND = Country("Greenland", "GL", "GRL")
        val GRENADA = Country("Grenada", "GD", "GRD")
        val GUADELOUPE = Country("Guadeloupe", "GP", "GLP")
        val GUAM = Country("Guam", "GU", "GUM")
        val GUATEMALA = Country("Guatemala", "GT", "GTM")
        val GUERNSEY = Country("Guernsey", "GG", "GGY")
        val GUINEA = Country("Guinea", "GN", "GIN")
        val GUINEA_BISSAU = Country("Guinea-Bissau", "GW", "GNB")
        val GUYANA = Country("Guyana", "GY", "GUY")
        val HAITI = Country("Haiti", "HT", "HTI")
        val HEARD_ISLAND_AND_MCDONALD_ISLANDS = Country("Heard Island and McDonald Islands", "HM", "HMD")
        val HOLY_SEE = Country("Holy See", "VA", "VAT")
        val HONDURAS = Country("Honduras", "HN", "HND")
        val HONG_KONG = Country("Hong Kong", "HK", "HKG")
        val HUNGARY = Country("Hungary", "HU", "HUN")
        val ICELAND = Country("Iceland", "IS", "ISL")
        val INDIA = Country("India", "IN", "IND")
        val INDONESIA = Country("Indonesia", "ID", "IDN")
        val IRAN = Country("Iran (Islamic Republic of)", "IR", "IRN")
        val IRAQ = Country("Iraq", "IQ", "IRQ")
        val IRELAND = Country("Ireland", "IE", "IRL")
        val ISLE_OF_MAN = Country("Isle of Man", "IM", "IMN")
        val ISRAEL = Country("Israel", "IL", "ISR")
        val ITALY = Country("Italy", "IT", "ITA")
        val JAMAICA = Country("Jamaica", "JM", "JAM")
        val JAPAN = Country("Japan", "JP", "JPN")
        val JERSEY = Country("Jersey", "JE", "JEY")
        val JORDAN = Country("Jordan", "JO", "JOR")
        val KAZAKHSTAN = Country("Kazakhstan", "KZ", "KAZ")
        val KENYA = Country("Kenya", "KE", "KEN")
        val KIRIBATI = Country("Kiribati", "KI", "KIR")
        /**
         * The alpha-3 code PRK does not start with the alpha-2 code KP. So neither code can be
         * derived from the other or from the name, and both columns must be filled in by hand for
         * each entry.
         */
        val NORTH_KOREA = Country("Korea (Democratic People's Republic of)", "KP", "PRK")
        val SOUTH_KOREA = Country("Korea, Republic of", "KR", "KOR")
        val KUWAIT = Country("Kuwait", "KW", "KWT")
        val KYRGYZSTAN = Country( "Kyrgyzstan", "KG", "KGZ")
        /**
         * KOSOVO sits out of alphabetical order, both here and in ALL. Its position has no effect
         * on lookups by code. It affects only the iteration order of ALL, because setOf keeps
         * elements in the order they are listed.
         */
        val KOSOVO = Country("Kosovo", "XK", "XKX")
        val LAOS = Country("Lao People's Democratic Republic", "LA", "LAO")
        val LATVIA = Country( "Latvia", "LV", "LVA")
        val LEBANON = Country("Lebanon", "LB", "LBN")
        val LESOTHO = Country("Lesotho", "LS", "LSO")
        val LIBERIA = Country("Liberia", "LR", "LBR")
        val LIBYA = Country("Libya", "LY", "LBY")
        val LIECHTENSTEIN = Country("Liechtenstein", "LI", "LIE")
        val LITHUANIA = Country("Lithuania", "LT", "LTU")
        val LUXEMBOURG = Country("Luxembourg", "LU", "LUX")
        val MACAO = Country("Macao", "MO", "MAC")
        val MADAGASCAR = Country("Madagascar", "MG", "MDG")
        val MALAWI = Country("Malawi", "MW", "MWI")
        val MALAYSIA = Country("Malaysia", "MY", "MYS")
        val MALDIVES = Country("Maldives", "MV", "MDV")
        val MALI = Country("Mali", "ML", "MLI")
        val MALTA = Country("Malta", "MT", "MLT")
        val MARSHALL_ISLANDS = Country("Marshall Islands", "MH", "MHL")
        val MARTINIQUE = Country("Martinique", "MQ", "MTQ")
        val MAURITANIA = Country("Mauritania", "MR", "MRT")
        val MAURITIUS = Country("Mauritius", "MU", "MUS")
        val MAYOTTE = Country("Mayotte", "YT", "MYT")
        val MEXICO = Country("Mexico", "MX", "MEX")
        val MICRONESIA = Country("Micronesia (Federated States of)", "FM", "FSM")
        val MOLDOVA = Country("Moldova, Republic of", "MD", "MDA")
        val MONACO = Country("Monaco", "MC", "MCO")
        val MONGOLIA = Country("Mongolia", "MN", "MNG")
        val MONTENEGRO = Country("Montenegro", "ME", "MNE")
        val MONTSERRAT = Country("Montserrat", "MS", "MSR")
        val MOROCCO = Country("Morocco", "MA", "MAR")
        val MOZAMBIQUE = Country("Mozambique", "MZ", "MOZ")
        val MYANMAR = Country("Myanmar", "MM", "MMR")
        val NAMIBIA = Country("Namibia", "NA", "NAM")
        val NAURU = Country("Nauru", "NR", "NRU")
        val NEPAL = Country("Nepal", "NP", "NPL")
        val NETHERLANDS = Country("Netherlands", "NL", "NLD")
        val NEW_CALEDONIA = Country("New Caledonia", "NC", "NCL")
        val NEW_ZEALAND = Country("New Zealand", "NZ", "NZL")
        val NICARAGUA = Country("Nicaragua", "NI", "NIC")
        val NIGER = Country("Niger", "NE", "NER")
        val NIGERIA = Country("Nigeria", "NG", "NGA")
        val NIUE = Country("Niue", "NU", "NIU")
        val NORFOLK_ISLAND = Country("Norfolk Island", "NF", "NFK")
        val NORTH_MACEDONIA = Country( "North Macedonia", "MK", "MKD" )
        val NORTHERN_MARIANA_ISLANDS = Country("Northern Mariana Islands", "MP", "MNP")
        val NORWAY = Country("Norway", "NO", "NOR")
        val OMAN = Country("Oman", "OM", "OMN")
        val PAKISTAN = Country("Pakistan", "PK", "PAK")
        val PALAU = Country("Palau", "PW", "PLW")
        val PALESTINE = Country("Palestine, State of", "PS", "PSE")
        val PANAMA = Country("Panama", "PA", "PAN")
        val PAPUA_NEW_GUINEA = Country("Papua New Guinea", "PG", "PNG")
        val PARAGUAY = Country("Paraguay", "PY", "PRY")
        val PERU = Country("Peru", "PE", "PER")
        val PHILIPPINES = Country("Philippines", "PH", "PHL")
        val PITCAIRN = Country("Pitcairn", "PN", "PCN")
        val POLAND = Country("Poland", "PL", "POL")
        val PORTUGAL = Country("Portugal", "PT", "PRT")
        val PUERTO_RICO = Country("Puerto Rico", "PR", "PRI")
        val QATAR = Country("Qatar", "QA", "QAT")
        val REUNION = Country("Re\u0301union", "RE", "REU")
        val ROMANIA = Country("Romania", "RO", "ROU")
        val RUSSIAN_FEDERATION = Country("Russian Federation", "RU", "RUS")
        val RWANDA = Country("Rwanda", "RW", "RWA")
        val SAINT_BARTHELEMY = Country("Saint Barthe\u0301lemy", "BL", "BLM")
        val SAINT_HELENA = Country("Saint Helena, Ascension and Tristan da Cunha", "SH", "SHN")
        val SAINT_KITTS_AND_NEVIS = Country("Saint Kitts and Nevis", "KN", "KNA")
        val SAINT_LUCIA = Country("Saint Lucia", "LC", "LCA")
        val SAINT_MARTIN = Country("Saint Martin (French part)", "MF", "MAF")
        val SAINT_PIERRE_AND_MIQUELON = Country("Saint Pierre and Miquelon", "PM", "SPM")
        val SAINT_VINCENT_AND_THE_GRENADINES = Country("Saint Vincent and the Grenadines", "VC", "VCT")
        val SAMOA = Country("Samoa", "WS", "WSM")
        val SAN_MARINO = Country("San Marino", "SM", "SMR")
        val SAO_TOME_AND_PRINCIPE = Country("Sao Tome and Principe", "ST", "STP")
        val SAUDI_ARABIA = Country("Saudi Arabia", "SA", "SAU")
        val SENEGAL = Country("Senegal", "SN", "SEN")
        val SERBIA = Country("Serbia", "RS", "SRB")
        /**
         * SERBIA_AND_MONTENEGRO is a separate entry from SERBIA and MONTENEGRO and has its own
         * CS/SCG codes. A lookup of RS or ME never returns it, and a lookup of CS never returns
         * either of the other two.
         */
        val SERBIA_AND_MONTENEGRO = Country("Serbia and Montenegro", "CS", "SCG")
        val SEYCHELLES = Country("Seychelles", "SC", "SYC")
        val SIERRA_LEONE = Country("Sierra Leone", "SL", "SLE")
        val SINGAPORE = Country("Singapore", "SG", "SGP")
        val SINT_MAARTEN = Country("Sint Maarten (Dutch part)", "SX", "SXM")
        val SLOVAKIA = Country( "Slovakia", "SK", "SVK")
        val SLOVENIA = Country( "Slovenia", "SI", "SVN")
        val SOLOMON_ISLANDS = Country("Solomon Islands", "SB", "SLB")
        val SOMALIA = Country("Somalia", "SO", "SOM")
        val SOUTH_AFRICA = Country("South Africa", "ZA", "ZAF")
        val SOUTH_GEORGIA_AND_THE_SOUTH_SANDWICH_ISLANDS = Country("South Georgia and the South Sandwich Islands", "GS", "SGS")
        val SOUTH_SUDAN = Country("South Sudan", "SS", "SSD")
        val SPAIN = Country("Spain", "ES", "ESP")
        val SRI_LANKA = Country("Sri Lanka", "LK", "LKA")
        val SUDAN = Country("Sudan", "SD", "SDN")
        val SURINAME = Country("Suriname", "SR", "SUR")
        val SVALBARD_AND_JAN_MAYEN = Country("Svalbard and Jan Mayen", "SJ", "SJM")
        val SWEDEN = Country("Sweden", "SE", "SWE")
        val SWITZERLAND = Country("Switzerland", "CH", "CHE")
        val SYRIAN_ARAB_REPUBLIC = Country("Syrian Arab Republic", "SY", "SYR")
        val TAIWAN = Country("Taiwan, Province of China", "TW", "TWN")
        val TAJIKISTAN = Country("Tajikistan", "TJ", "TJK")
        val TANZANIA = Country("Tanzania, United Republic of", "TZ", "TZA")
        val THAILAND = Country("Thailand", "TH", "THA")
        val TIMOR_LESTE = Country("Timor-Leste", "TL", "TLS")
        val TOGO = Country("Togo", "TG", "TGO")
        val TOKELAU = Country("Tokelau", "TK", "TKL")
        val TONGA = Country("Tonga", "TO", "TON")
        val TRINIDAD_AND_TOBAGO = Country("Trinidad and Tobago", "TT", "TTO")
        val TUNISIA = Country("Tunisia", "TN", "TUN")
        val TURKEY = Country("Turkey", "TR", "TUR")
        val TURKMENISTAN = Country("Turkmenistan", "TM", "TKM")
        val TURKS_AND_CAICOS_ISLANDS = Country("Turks and Caicos Islands", "TC", "TCA")
        val TUVALU = Country("Tuvalu", "TV", "TUV")
        val UGANDA = Country("Uganda", "UG", "UGA")
        val UKRAINE = Country("Ukraine", "UA", "UKR")
        val UNITED_ARAB_EMIRATES = Country("United Arab Emirates", "AE", "ARE")
        /**
         * The alpha-2 code here is GB, so countryOfOrNull("UK") returns null rather than this
         * entry, because no entry in the catalogue uses UK.
         */
        val UNITED_KINGDOM = Country("United Kingdom of Great Britain and Northern Ireland", "GB", "GBR")
        val UNITED_STATES_OF_AMERICA = Country("United States of America", "US", "USA")
        val UNITED_STATES_MINOR_OUTLYING_ISLANDS = Country("United States Minor Outlying Islands", "UM", "UMI")
        val URUGUAY = Country("Uruguay", "UY", "URY")
        val UZBEKISTAN = Country("Uzbekistan", "UZ", "UZB")
        val VANUATU = Country("Vanuatu", "VU", "VUT")
        val VENEZUELA = Country("Venezuela (Bolivarian Republic of)", "VE", "VEN")
        val VIETNAM = Country("Viet Nam", "VN", "VNM")
        val VIRGIN_ISLANDS_BRITISH = Country("Virgin Islands (British)", "VG", "VGB")
        val VIRGIN_ISLANDS_US = Country("Virgin Islands (U.S.)", "VI", "VIR")
        val WALLIS_AND_FUTUNA = Country("Wallis and Futuna", "WF", "WLF")
        val WESTERN_SAHARA = Country("Western Sahara", "EH", "ESH")
        val YEMEN = Country("Yemen", "YE", "YEM")
        val ZAMBIA = Country("Zambia", "ZM", "ZMB")
        val ZIMBABWE = Country("Zimbabwe", "ZW", "ZWE")

        /**
         * ALL is the search space for both lookup functions and is scanned linearly in the listed
         * order, so a miss compares against every entry. setOf drops structurally equal
         * duplicates, so listing a constant twice changes nothing. Leaving a constant out makes it
         * unreachable by code, although it can still be used directly. If two entries ever shared
         * a code, find would return whichever is listed first.
         */
        val ALL: Set<Country> = setOf (
            AFGHANISTAN, ALAND_ISLANDS, ALBANIA, ALGERIA, AMERICAN_SAMOA, ANDORRA, ANGOLA,
            ANGUILLA, ANTARCTICA, ANTIGUA_AND_BARBUDA, ARGENTINA, ARMENIA, ARUBA, AUSTRALIA,
            AUSTRIA, AZERBAIJAN, BAHAMAS, BAHRAIN, BANGLADESH, BARBADOS, BELARUS, BELGIUM,
            BELIZE, BENIN, BERMUDA, BHUTAN, BOLIVIA, BONAIRE, BOSNIA_AND_HERZEGOVINA,
            BOTSWANA, BOUVET_ISLAND, BRAZIL, BRITISH_INDIAN_OCEAN_TERRITORY, BRUNEI_DARUSSALAM,
            BULGARIA, BURKINA_FASO, BURUNDI, CABO_VERDE, CAMBODIA, CAMEROON, CANADA,
            CAYMAN_ISLANDS, CENTRAL_AFRICAN_REPUBLIC, CHAD, CHILE, CHINA, CHRISTMAS_ISLAND,
            COCOS_ISLANDS, COLOMBIA, COMOROS, CONGO, DEMOCRATIC_REPUBLIC_OF_THE_CONGO,
            COOK_ISLANDS, COSTA_RICA, COTE_DIVOIRE, CROATIA, CUBA, CURACAO, CYPRUS, CZECHIA,
            DENMARK, DJIBOUTI, DOMINICA, DOMINICAN_REPUBLIC, ECUADOR, EGYPT,
            EL_SALVADOR, EQUATORIAL_GUINEA, ERITREA, ESTONIA, ESWATINI, ETHIOPIA,
            FALKLAND_ISLANDS, FAROE_ISLANDS, FIJI, FINLAND, FRANCE, FRENCH_GUIANA,
            FRENCH_POLYNESIA, FRENCH_SOUTHERN_TERRITORIES, GABON, GAMBIA, GEORGIA, GERMANY,
            GHANA, GIBRALTAR, GREECE, GREENLAND, GRENADA, GUADELOUPE, GUAM, GUATEMALA, GUERNSEY,
            GUINEA, GUINEA_BISSAU, GUYANA, HAITI, HEARD_ISLAND_AND_MCDONALD_ISLANDS,
            HOLY_SEE, HONDURAS, HONG_KONG, HUNGARY, ICELAND, INDIA, INDONESIA, IRAN, IRAQ,
            IRELAND, ISLE_OF_MAN, ISRAEL, ITALY, JAMAICA, JAPAN, JERSEY, JORDAN,
            KAZAKHSTAN, KENYA, KIRIBATI, KOSOVO, NORTH_KOREA, SOUTH_KOREA, KUWAIT, KYRGYZSTAN, LAOS,
            LATVIA, LEBANON, LESOTHO, LIBERIA, LIBYA, LIECHTENSTEIN, LITHUANIA, LUXEMBOURG,
            MACAO, MADAGASCAR, MALAWI, MALAYSIA, MALDIVES, MALI, MALTA, MARSHALL_ISLANDS,
            MARTINIQUE, MAURITANIA, MAURITIUS, MAYOTTE, MEXICO, MICRONESIA, MOLDOVA, MONACO,
            MONGOLIA, MONTENEGRO, MONTSERRAT, MOROCCO, MOZAMBIQUE, MYANMAR, NAMIBIA, NAURU,
            NEPAL, NETHERLANDS, NEW_CALEDONIA, NEW_ZEALAND, NICARAGUA, NIGER, NIGERIA, NIUE,
            NORFOLK_ISLAND,
            NORTH_MACEDONIA, NORTHERN_MARIANA_ISLANDS, NORWAY, OMAN, PAKISTAN, PALAU,
            PALESTINE, PANAMA, PAPUA_NEW_GUINEA, PARAGUAY, PERU, PHILIPPINES, PITCAIRN,
            POLAND, PORTUGAL, PUERTO_RICO, QATAR, REUNION, ROMANIA, RUSSIAN_FEDERATION,
            RWANDA, SAINT_BARTHELEMY, SAINT_HELENA, SAINT_KITTS_AND_NEVIS, SAINT_LUCIA,
            SAINT_MARTIN, SAINT_PIERRE_AND_MIQUELON, SAINT_VINCENT_AND_THE_GRENADINES,
            SAMOA, SAN_MARINO, SAO_TOME_AND_PRINCIPE, SAUDI_ARABIA, SENEGAL, SERBIA,
            SERBIA_AND_MONTENEGRO, SEYCHELLES, SIERRA_LEONE, SINGAPORE, SINT_MAARTEN,
            SLOVAKIA, SLOVENIA, SOLOMON_ISLANDS, SOMALIA, SOUTH_AFRICA,
            SOUTH_GEORGIA_AND_THE_SOUTH_SANDWICH_ISLANDS, SOUTH_SUDAN, SPAIN,
            SRI_LANKA, SUDAN, SURINAME, SVALBARD_AND_JAN_MAYEN, SWEDEN,
            SWITZERLAND, SYRIAN_ARAB_REPUBLIC, TAIWAN, TAJIKISTAN, TANZANIA,
            THAILAND, TIMOR_LESTE, TOGO, TOKELAU, TONGA, TRINIDAD_AND_TOBAGO, TUNISIA, TURKEY,
            TURKMENISTAN, TURKS_AND_CAICOS_ISLANDS, TUVALU, UGANDA, UKRAINE,
            UNITED_ARAB_EMIRATES, UNITED_KINGDOM, UNITED_STATES_OF_AMERICA,
            UNITED_STATES_MINOR_OUTLYING_ISLANDS, URUGUAY, UZBEKISTAN,
            VANUATU, VENEZUELA, VIETNAM, VIRGIN_ISLANDS_BRITISH, VIRGIN_ISLANDS_US,
            WALLIS_AND_FUTUNA, WESTERN_SAHARA, YEMEN, ZAMBIA, ZIMBABWE
        )

        /**
         * @param code the alpha-2 or alpha-3 ISO-3166 code
         * @throws IllegalArgumentException when the passed code isn't a valid ISO-3166 country code
         */
        fun countryOf(code: String): Country {
            // Delegates to countryOfOrNull and converts its null into the exception, whose message
            // echoes the rejected input. For example, countryOf("XYZ") scans the alpha-3 column,
            // finds nothing and throws, while countryOf("de") is upper-cased to DE and returns
            // GERMANY.
            return countryOfOrNull(code) ?: throw IllegalArgumentException("Invalid alpha-2 or alpha-3 ISO-3166 country code -> $code")
        }

        /**
         * Returns null instead of throwing, for callers that treat an unknown code as a normal
         * outcome. The input is not trimmed or otherwise cleaned first. Surrounding whitespace
         * therefore changes the length and makes the lookup miss.
         */
        fun countryOfOrNull(code: String): Country? {
            // The input length alone decides which column is searched. Length 2 is matched against
            // alpha-2 codes, length 3 against alpha-3 codes, and any other length, including 0,
            // returns null without scanning. For example, " GB" has length 3, so it is compared
            // against alpha-3 codes and returns null.
            return when(code.length) {
                2 -> {
                    // Kotlin's uppercase() uses locale-independent rules, so "gb" becomes "GB" and
                    // matches UNITED_KINGDOM whatever the default locale is. This matching works
                    // only because every stored code is already upper-case.
                    val uppercaseCode = code.uppercase()
                    // find returns the first entry, in ALL's listing order, whose alpha-2 code
                    // equals the upper-cased input, or null when none does. For example, "ie"
                    // becomes "IE" and yields IRELAND.
                    return ALL.find { it.alpha2code == uppercaseCode }
                }
                // Three-letter input is matched only against alpha-3 codes. So "gbr" yields
                // UNITED_KINGDOM, while "gbx" yields null even though its first two letters form a
                // valid alpha-2 code.
                3 -> {
                    val uppercaseCode = code.uppercase()
                    return ALL.find { it.alpha3code == uppercaseCode }
                }
                else -> null
            }
        }
    }
}
