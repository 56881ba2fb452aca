/*
 * Holds a fixed catalogue of countries, each a Country value with a display name, a two-letter
 * code and a three-letter code, and maps codes back to those shared instances. The private
 * constants are built once during class initialization and then collected, in a fixed order, into
 * one set that every lookup scans. Lookups go through the companion object, which is reachable as
 * COMPANION or Companion. findByCode returns null when nothing matches, and fromCode turns that
 * null into an IllegalArgumentException. Named getters return the same constant instances, so
 * identity comparison works among them, while equals compares countries by value over all three
 * fields.
 */
package country;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Instances cannot change after construction: all three fields are final, each is set once in the
 * constructor, and no method reassigns them. Any code may construct more Country values, but only
 * the constants declared below are placed in the lookup set. A newly built value is therefore
 * never returned by findByCode, even when it equals one of the constants.
 */
public final class Country {

    /**
     * Static fields initialize in textual order, so this runs before any country constant exists.
     * That is harmless because the companion has no fields of its own and reads the static
     * constants only when its methods are called. The null argument selects the public constructor
     * overload that takes the marker parameter.
     */
    public static final Companion COMPANION = new Companion(null);
    /**
     * The same companion, under the name Kotlin gives it.
     */
    public static final Companion Companion = COMPANION;
    /**
     * Each constant is the single shared instance for its country. The arguments are the name, the
     * alpha-2 code and the alpha-3 code, in that order. Codes are written in upper case because
     * findByCode upper-cases only the query, so a constant stored with a lowercase code could
     * never be found. These declarations must stay above COUNTRIES: static fields initialize top
     * to bottom, and a constant declared after the set would be captured into it as null.
     */
    private static final Country AFGHANISTAN = new Country("Afghanistan", "AF", "AFG");
    /**
     * The name is spelled as a base letter followed by an escaped combining mark, not as one
     * precomposed character. equals and hashCode compare the raw UTF-16 characters, so a Country
     * built with the precomposed spelling would not equal this constant. The same holds for the
     * other names written with combining marks, such as COTE_D_IVOIRE, CURACAO, REUNION and
     * SAINT_BARTHELEMY.
     */
    private static final Country ALAND_ISLANDS = new Country("A\u030aland Islands", "AX", "ALA");
    private static final Country ALBANIA = new Country("Albania", "AL", "ALB");
    private static final Country ALGERIA = new Country("Algeria", "DZ", "DZA");
    private static final Country AMERICAN_SAMOA = new Country("American Samoa", "AS", "ASM");
    private static final Country ANDORRA = new Country("Andorra", "AD", "AND");
    private static final Country ANGOLA = new Country("Angola", "AO", "AGO");
    private static final Country ANGUILLA = new Country("Anguilla", "AI", "AIA");
    private static final Country ANTARCTICA = new Country("Antarctica", "AQ", "ATA");
    private static final Country ANTIGUA_AND_BARBUDA = new Country("Antigua and Barbuda", "AG", "ATG");
    private static final Country ARGENTINA = new Country("Argentina", "AR", "ARG");
    private static final Country ARMENIA = new Country("Armenia", "AM", "ARM");
    private static final Country ARUBA = new Country("Aruba", "AW", "ABW");
    private static final Country AUSTRALIA = new Country("Australia", "AU", "AUS");
    private static final Country AUSTRIA = new Country("Austria", "AT", "AUT");
    private static final Country AZERBAIJAN = new Country("Azerbaijan", "AZ", "AZE");
    private static final Country BAHAMAS = new Country("Bahamas", "BS", "BHS");
    private static final Country BAHRAIN = new Country("Bahrain", "BH", "BHR");
    private static final Country BANGLADESH = new Country("Bangladesh", "BD", "BGD");
    private static final Country BARBADOS = new Country("Barbados", "BB", "BRB");
    private static final Country BELARUS = new Country("Belarus", "BY", "BLR");
    private static final Country BELGIUM = new Country("Belgium", "BE", "BEL");
    private static final Country BELIZE = new Country("Belize", "BZ", "BLZ");
    private static final Country BENIN = new Country("Benin", "BJ", "BEN");
    private static final Country BERMUDA = new Country("Bermuda", "BM", "BMU");
    private static final Country BHUTAN = new Country("Bhutan", "BT", "BTN");
    /**
     * Display names use a long form, with qualifiers in parentheses or after a comma. No method
     * here searches by name, and matching a name through equals would need this exact text,
     * parenthesis included. The codes are the only lookup keys.
     */
    private static final Country BOLIVIA = new Country("Bolivia (Plurinational State of)", "BO", "BOL");
    private static final Country BONAIRE = new Country("Bonaire, Sint Eustatius and Saba", "BQ", "BES");
    private static final Country BOSNIA_AND_HERZEGOVINA = new Country("Bosnia and Herzegovina", "BA", "BIH");
    private static final Country BOTSWANA = new Country("Botswana", "BW", "BWA");
    private static final Country BOUVET_ISLAND = new Country("Bouvet Island", "BV", "BVT");
    private static final Country BRAZIL = new Country("Brazil", "BR", "BRA");
    private static final Country BRITISH_INDIAN_OCEAN_TERRITORY = new Country("British Indian Ocean Territory", "IO", "IOT");
    private static final Country BRUNEI_DARUSSALAM = new Country("Brunei Darussalam", "BN", "BRN");
    private static final Country BULGARIA = new Country("Bulgaria", "BG", "BGR");
    private static final Country BURKINA_FASO = new Country("Burkina Faso", "BF", "BFA");
    private static final Country BURUNDI = new Country("Burundi", "BI", "BDI");
    private static final Country CABO_VERDE = new Country("Cabo Verde", "CV", "CPV");
    private static final Country CAMBODIA = new Country("Cambodia", "KH", "KHM");
    private static final Country CAMEROON = new Country("Cameroon", "CM", "CMR");
    private static final Country CANADA = new Country("Canada", "CA", "CAN");
    private static final Country CAYMAN_ISLANDS = new Country("Cayman Islands", "KY", "CYM");
    private static final Country CENTRAL_AFRICAN_REPUBLIC = new Country("Central African Republic", "CF", "CAF");
    private static final Country CHAD = new Country("Chad", "TD", "TCD");
    private static final Country CHILE = new Country("Chile", "CL", "CHL");
    private static final Country CHINA = new Country("China", "CN", "CHN");
    private static final Country CHRISTMAS_ISLAND = new Country("Christmas Island", "CX", "CXR");
    private static final Country COCOS_ISLANDS = new Country("Cocos (Keeling) Islands", "CC", "CCK");
    private static final Country COLOMBIA = new Country("Colombia", "CO", "COL");
    private static final Country COMOROS = new Country("Comoros", "KM", "COM");
    private static final Country CONGO = new Country("Congo", "CG", "COG");
    private static final Country CONGO_DEMOCRATIC_REPUBLIC = new Country("Congo, Democratic Republic of the", "CD", "COD");
    private static final Country COOK_ISLANDS = new Country("Cook Islands", "CK", "COK");
    private static final Country COSTA_RICA = new Country("Costa Rica", "CR", "CRI");
    private static final Country COTE_D_IVOIRE = new Country("Co\u0302te d'Ivoire", "CI", "CIV");
    private static final Country CROATIA = new Country("Croatia", "HR", "HRV");
    private static final Country CUBA = new Country("Cuba", "CU", "CUB");
    private static final Country CURACAO = new Country("Curac\u0327ao", "CW", "CUW");
    private static final Country CYPRUS = new Country("Cyprus", "CY", "CYP");
    private static final Country CZECHIA = new Country("Czechia", "CZ", "CZE");
    private static final Country DENMARK = new Country("Denmark", "DK", "DNK");
    private static final Country DJIBOUTI = new Country("Djibouti", "DJ", "DJI");
    private static final Country DOMINICA = new Country("Dominica", "DM", "DMA");
    private static final Country DOMINICAN_REPUBLIC = new Country("Dominican Republic", "DO", "DOM");
    private static final Country ECUADOR = new Country("Ecuador", "EC", "ECU");
    private static final Country EGYPT = new Country("Egypt", "EG", "EGY");
    /**
     * Alpha-2 codes do not always begin with the name's first letter. findByCode("sv") upper-cases
     * to "SV" and returns this entry, and "ES" belongs to SPAIN.
     */
    private static final Country EL_SALVADOR = new Country("El Salvador", "SV", "SLV");
    private static final Country EQUATORIAL_GUINEA = new Country("Equatorial Guinea", "GQ", "GNQ");
    private static final Country ERITREA = new Country("Eritrea", "ER", "ERI");
    private static final Country ESTONIA = new Country("Estonia", "EE", "EST");
    private static final Country ESWATINI = new Country("Eswatini", "SZ", "SWZ");
    private static final Country ETHIOPIA = new Country("Ethiopia", "ET", "ETH");
    private static final Country FALKLAND_ISLANDS = new Country("Falkland Islands (Malvinas)", "FK", "FLK");
    private static final Country FAROE_ISLANDS = new Country("Faroe Islands", "FO", "FRO");
    private static final Country FIJI = new Country("Fiji", "FJ", "FJI");
    private static final Country FINLAND = new Country("Finland", "FI", "FIN");
    private static final Country FRANCE = new Country("France", "FR", "FRA");
    private static final Country FRENCH_GUIANA = new Country("French Guiana", "GF", "GUF");
    private static final Country FRENCH_POLYNESIA = new Country("French Polynesia", "PF", "PYF");
    private static final Country FRENCH_SOUTHERN_TERRITORIES = new Country("French Southern Territories", "TF", "ATF");
    private static final Country GABON = new Country("Gabon", "GA", "GAB");
    private static final Country GAMBIA = new Country("Gambia", "GM", "GMB");
    private static final Country GEORGIA = new Country("Georgia", "GE", "GEO");
    /**
     * Example lookup: findByCode("de") upper-cases to "DE" and returns this constant,
     * findByCode("deu") goes through the three-letter branch to the same instance, and "GE"
     * resolves to GEORGIA instead.
     */
    private static final Country GERMANY = new Country("Germany", "DE", "DEU");
    private static final Country GHANA = new Country("Ghana", "GH", "GHA");
    private static final Country GIBRALTAR = new Country("Gibraltar", "GI", "GIB");
    private static final Country GREECE = new Country("Greece", "GR", "GRC");
    private static final Country GREENLAND = new Country("Greenland", "GL", "GRL");
    private static final Country GRENADA = new Country("Grenada", "GD", "GRD");
    private static final Country GUADELOUPE = new Country("Guadeloupe", "GP", "GLP");
    private static final Country GUAM = new Country("Guam", "GU", "GUM");
    private static final Country GUATEMALA = new Country("Guatemala", "GT", "GTM");
    private static final Country GUERNSEY = new Country("Guernsey", "GG", "GGY");
    private static final Country GUINEA = new Country("Guinea", "GN", "GIN");
    private static final Country GUINEA_BISSAU = new Country("Guinea-Bissau", "GW", "GNB");
    private static final Country GUYANA = new Country("Guyana", "GY", "GUY");
    private static final Country HAITI = new Country("Haiti", "HT", "HTI");
    private static final Country HEARD_ISLAND_AND_MCDONALD_ISLANDS = new Country("Heard Island and McDonald Islands", "HM", "HMD");
    private static final Country HOLY_SEE = new Country("Holy See", "VA", "VAT");
    private static final Country HONDURAS = new Country("Honduras", "HN", "HND");
    private static final Country HONG_KONG = new Country("Hong Kong", "HK", "HKG");
    private static final Country HUNGARY = new Country("Hungary", "HU", "HUN");
    private static final Country ICELAND = new Country("Iceland", "IS", "ISL");
    private static final Country INDIA = new Country("India", "IN", "IND");
    private static final Country INDONESIA = new Country("Indonesia", "ID", "IDN");
    private static final Country IRAN = new Country("Iran (Islamic Republic of)", "IR", "IRN");
    private static final Country IRAQ = new Country("Iraq", "IQ", "IRQ");
    private static final Country IRELAND = new Country("Ireland", "IE", "IRL");
    private static final Country ISLE_OF_MAN = new Country("Isle of Man", "IM", "IMN");
    private static final Country ISRAEL = new Country("Israel", "IL", "ISR");
    private static final Country ITALY = new Country("Italy", "IT", "ITA");
    private static final Country JAMAICA = new Country("Jamaica", "JM", "JAM");
    private static final Country JAPAN = new Country("Japan", "JP", "JPN");
    private static final Country JERSEY = new Country("Jersey", "JE", "JEY");
    private static final Country JORDAN = new Country("Jordan", "JO", "JOR");
    private static final Country KAZAKHSTAN = new Country("Kazakhstan", "KZ", "KAZ");
    private static final Country KENYA = new Country("Kenya", "KE", "KEN");
    private static final Country KIRIBATI = new Country("Kiribati", "KI", "KIR");
    private static final Country KOREA_DEMOCRATIC_PEOPLES_REPUBLIC = new Country("Korea (Democratic People's Republic of)", "KP", "PRK");
    private static final Country KOREA_REPUBLIC = new Country("Korea, Republic of", "KR", "KOR");
    private static final Country KUWAIT = new Country("Kuwait", "KW", "KWT");
    private static final Country KYRGYZSTAN = new Country("Kyrgyzstan", "KG", "KGZ");
    /**
     * This constant is declared after KYRGYZSTAN but listed before the two Korea entries in
     * COUNTRIES. Lookup order follows the array passed to setOf, not the order of these
     * declarations, so reordering declarations alone does not change which entry a scan reaches
     * first.
     */
    private static final Country KOSOVO = new Country("Kosovo", "XK", "XKX");
    private static final Country LAOS = new Country("Lao People's Democratic Republic", "LA", "LAO");
    private static final Country LATVIA = new Country("Latvia", "LV", "LVA");
    private static final Country LEBANON = new Country("Lebanon", "LB", "LBN");
    private static final Country LESOTHO = new Country("Lesotho", "LS", "LSO");
    private static final Country LIBERIA = new Country("Liberia", "LR", "LBR");
    private static final Country LIBYA = new Country("Libya", "LY", "LBY");
    private static final Country LIECHTENSTEIN = new Country("Liechtenstein", "LI", "LIE");
    private static final Country LITHUANIA = new Country("Lithuania", "LT", "LTU");
    private static final Country LUXEMBOURG = new Country("Luxembourg", "LU", "LUX");
    private static final Country MACAO = new Country("Macao", "MO", "MAC");
    private static final Country MADAGASCAR = new Country("Madagascar", "MG", "MDG");
    private static final Country MALAWI = new Country("Malawi", "MW", "MWI");
    private static final Country MALAYSIA = new Country("Malaysia", "MY", "MYS");
    private static final Country MALDIVES = new Country("Maldives", "MV", "MDV");
    private static final Country MALI = new Country("Mali", "ML", "MLI");
    private static final Country MALTA = new Country("Malta", "MT", "MLT");
    private static final Country MARSHALL_ISLANDS = new Country("Marshall Islands", "MH", "MHL");
    private static final Country MARTINIQUE = new Country("Martinique", "MQ", "MTQ");
    private static final Country MAURITANIA = new Country("Mauritania", "MR", "MRT");
    private static final Country MAURITIUS = new Country("Mauritius", "MU", "MUS");
    private static final Country MAYOTTE = new Country("Mayotte", "YT", "MYT");
    private static final Country MEXICO = new Country("Mexico", "MX", "MEX");
    private static final Country MICRONESIA = new Country("Micronesia (Federated States of)", "FM", "FSM");
    private static final Country MOLDOVA = new Country("Moldova, Republic of", "MD", "MDA");
    private static final Country MONACO = new Country("Monaco", "MC", "MCO");
    private static final Country MONGOLIA = new Country("Mongolia", "MN", "MNG");
    private static final Country MONTENEGRO = new Country("Montenegro", "ME", "MNE");
    private static final Country MONTSERRAT = new Country("Montserrat", "MS", "MSR");
    private static final Country MOROCCO = new Country("Morocco", "MA", "MAR");
    private static final Country MOZAMBIQUE = new Country("Mozambique", "MZ", "MOZ");
    private static final Country MYANMAR = new Country("Myanmar", "MM", "MMR");
    private static final Country NAMIBIA = new Country("Namibia", "NA", "NAM");
    private static final Country NAURU = new Country("Nauru", "NR", "NRU");
    private static final Country NEPAL = new Country("Nepal", "NP", "NPL");
    private static final Country NETHERLANDS = new Country("Netherlands", "NL", "NLD");
    private static final Country NEW_CALEDONIA = new Country("New Caledonia", "NC", "NCL");
    private static final Country NEW_ZEALAND = new Country("New Zealand", "NZ", "NZL");
    private static final Country NICARAGUA = new Country("Nicaragua", "NI", "NIC");
    private static final Country NIGER = new Country("Niger", "NE", "NER");
    private static final Country NIGERIA = new Country("Nigeria", "NG", "NGA");
    private static final Country NIUE = new Country("Niue", "NU", "NIU");
    private static final Country NORFOLK_ISLAND = new Country("Norfolk Island", "NF", "NFK");
    private static final Country NORTH_MACEDONIA = new Country("North Macedonia", "MK", "MKD");
    private static final Country NORTHERN_MARIANA_ISLANDS = new Country("Northern Mariana Islands", "MP", "MNP");
    private static final Country NORWAY = new Country("Norway", "NO", "NOR");
    private static final Country OMAN = new Country("Oman", "OM", "OMN");
    private static final Country PAKISTAN = new Country("Pakistan", "PK", "PAK");
    private static final Country PALAU = new Country("Palau", "PW", "PLW");
    private static final Country PALESTINE = new Country("Palestine, State of", "PS", "PSE");
    private static final Country PANAMA = new Country("Panama", "PA", "PAN");
    private static final Country PAPUA_NEW_GUINEA = new Country("Papua New Guinea", "PG", "PNG");
    private static final Country PARAGUAY = new Country("Paraguay", "PY", "PRY");
    private static final Country PERU = new Country("Peru", "PE", "PER");
    private static final Country PHILIPPINES = new Country("Philippines", "PH", "PHL");
    private static final Country PITCAIRN = new Country("Pitcairn", "PN", "PCN");
    private static final Country POLAND = new Country("Poland", "PL", "POL");
    private static final Country PORTUGAL = new Country("Portugal", "PT", "PRT");
    private static final Country PUERTO_RICO = new Country("Puerto Rico", "PR", "PRI");
    private static final Country QATAR = new Country("Qatar", "QA", "QAT");
    private static final Country REUNION = new Country("Re\u0301union", "RE", "REU");
    private static final Country ROMANIA = new Country("Romania", "RO", "ROU");
    private static final Country RUSSIAN_FEDERATION = new Country("Russian Federation", "RU", "RUS");
    private static final Country RWANDA = new Country("Rwanda", "RW", "RWA");
    private static final Country SAINT_BARTHELEMY = new Country("Saint Barthe\u0301lemy", "BL", "BLM");
    private static final Country SAINT_HELENA = new Country("Saint Helena, Ascension and Tristan da Cunha", "SH", "SHN");
    private static final Country SAINT_KITTS_AND_NEVIS = new Country("Saint Kitts and Nevis", "KN", "KNA");
    private static final Country SAINT_LUCIA = new Country("Saint Lucia", "LC", "LCA");
    private static final Country SAINT_MARTIN = new Country("Saint Martin (French part)", "MF", "MAF");
    private static final Country SAINT_PIERRE_AND_MIQUELON = new Country("Saint Pierre and Miquelon", "PM", "SPM");
    private static final Country SAINT_VINCENT_AND_THE_GRENADINES = new Country("Saint Vincent and the Grenadines", "VC", "VCT");
    private static final Country SAMOA = new Country("Samoa", "WS", "WSM");
    private static final Country SAN_MARINO = new Country("San Marino", "SM", "SMR");
    private static final Country SAO_TOME_AND_PRINCIPE = new Country("Sao Tome and Principe", "ST", "STP");
    private static final Country SAUDI_ARABIA = new Country("Saudi Arabia", "SA", "SAU");
    private static final Country SENEGAL = new Country("Senegal", "SN", "SEN");
    private static final Country SERBIA = new Country("Serbia", "RS", "SRB");
    /**
     * This entry sits in the set alongside SERBIA and MONTENEGRO, and its codes CS and SCG differ
     * from theirs (RS/SRB and ME/MNE). findByCode("CS") therefore returns this entry rather than
     * either of the other two.
     */
    private static final Country SERBIA_AND_MONTENEGRO = new Country("Serbia and Montenegro", "CS", "SCG");
    private static final Country SEYCHELLES = new Country("Seychelles", "SC", "SYC");
    private static final Country SIERRA_LEONE = new Country("Sierra Leone", "SL", "SLE");
    private static final Country SINGAPORE = new Country("Singapore", "SG", "SGP");
    private static final Country SINT_MAARTEN = new Country("Sint Maarten (Dutch part)", "SX", "SXM");
    private static final Country SLOVAKIA = new Country("Slovakia", "SK", "SVK");
    private static final Country SLOVENIA = new Country("Slovenia", "SI", "SVN");
    private static final Country SOLOMON_ISLANDS = new Country("Solomon Islands", "SB", "SLB");
    private static final Country SOMALIA = new Country("Somalia", "SO", "SOM");
    private static final Country SOUTH_AFRICA = new Country("South Africa", "ZA", "ZAF");
    private static final Country SOUTH_GEORGIA_AND_THE_SOUTH_SANDWICH_ISLANDS = new Country("South Georgia and the South Sandwich Islands", "GS", "SGS");
    private static final Country SOUTH_SUDAN = new Country("South Sudan", "SS", "SSD");
    private static final Country SPAIN = new Country("Spain", "ES", "ESP");
    private static final Country SRI_LANKA = new Country("Sri Lanka", "LK", "LKA");
    private static final Country SUDAN = new Country("Sudan", "SD", "SDN");
    private static final Country SURINAME = new Country("Suriname", "SR", "SUR");
    private static final Country SVALBARD_AND_JAN_MAYEN = new Country("Svalbard and Jan Mayen", "SJ", "SJM");
    private static final Country SWEDEN = new Country("Sweden", "SE", "SWE");
    /**
     * Example of a code unlike the name: "CH" and "CHE" resolve here, while "CN" and "CHN" resolve
     * to CHINA. A caller that guesses codes from names would get the wrong entry or none.
     */
    private static final Country SWITZERLAND = new Country("Switzerland", "CH", "CHE");
    private static final Country SYRIAN_ARAB_REPUBLIC = new Country("Syrian Arab Republic", "SY", "SYR");
    private static final Country TAIWAN = new Country("Taiwan, Province of China", "TW", "TWN");
    private static final Country TAJIKISTAN = new Country("Tajikistan", "TJ", "TJK");
    private static final Country TANZANIA = new Country("Tanzania, United Republic of", "TZ", "TZA");
    private static final Country THAILAND = new Country("Thailand", "TH", "THA");
    private static final Country TIMOR_LESTE = new Country("Timor-Leste", "TL", "TLS");
    private static final Country TOGO = new Country("Togo", "TG", "TGO");
    private static final Country TOKELAU = new Country("Tokelau", "TK", "TKL");
    private static final Country TONGA = new Country("Tonga", "TO", "TON");
    private static final Country TRINIDAD_AND_TOBAGO = new Country("Trinidad and Tobago", "TT", "TTO");
    private static final Country TUNISIA = new Country("Tunisia", "TN", "TUN");
    private static final Country TURKEY = new Country("Turkey", "TR", "TUR");
    private static final Country TURKMENISTAN = new Country("Turkmenistan", "TM", "TKM");
    private static final Country TURKS_AND_CAICOS_ISLANDS = new Country("Turks and Caicos Islands", "TC", "TCA");
    private static final Country TUVALU = new Country("Tuvalu", "TV", "TUV");
    private static final Country UGANDA = new Country("Uganda", "UG", "UGA");
    private static final Country UKRAINE = new Country("Ukraine", "UA", "UKR");
    private static final Country UNITED_ARAB_EMIRATES = new Country("United Arab Emirates", "AE", "ARE");
    /**
     * The alpha-2 code is GB, so findByCode("UK") finds no two-letter match and returns null, and
     * fromCode("UK") throws. "GBR" is the three-letter key for this entry.
     */
    private static final Country UNITED_KINGDOM = new Country("United Kingdom of Great Britain and Northern Ireland", "GB", "GBR");
    private static final Country UNITED_STATES = new Country("United States of America", "US", "USA");
    private static final Country US_MINOR_OUTLYING_ISLANDS = new Country("United States Minor Outlying Islands", "UM", "UMI");
    private static final Country URUGUAY = new Country("Uruguay", "UY", "URY");
    private static final Country UZBEKISTAN = new Country("Uzbekistan", "UZ", "UZB");
    private static final Country VANUATU = new Country("Vanuatu", "VU", "VUT");
    private static final Country VENEZUELA = new Country("Venezuela (Bolivarian Republic of)", "VE", "VEN");
    private static final Country VIETNAM = new Country("Viet Nam", "VN", "VNM");
    private static final Country BRITISH_VIRGIN_ISLANDS = new Country("Virgin Islands (British)", "VG", "VGB");
    /**
     * Two separate entries share the Virgin Islands wording: this one is VI/VIR and
     * BRITISH_VIRGIN_ISLANDS is VG/VGB. A lookup by either code reaches only its own entry.
     */
    private static final Country US_VIRGIN_ISLANDS = new Country("Virgin Islands (U.S.)", "VI", "VIR");
    private static final Country WALLIS_AND_FUTUNA = new Country("Wallis and Futuna", "WF", "WLF");
    private static final Country WESTERN_SAHARA = new Country("Western Sahara", "EH", "ESH");
    private static final Country YEMEN = new Country("Yemen", "YE", "YEM");
    private static final Country ZAMBIA = new Country("Zambia", "ZM", "ZMB");
    private static final Country ZIMBABWE = new Country("Zimbabwe", "ZW", "ZWE");

    /**
     * Kotlin's setOf keeps insertion order, so findByCode scans entries in this array's order and
     * returns the first whose code matches. The set uses Country.equals, so an array entry equal
     * to an earlier one in all three fields would be dropped. Two entries that share only a code
     * would both stay, and the earlier one would win every lookup. The set holds the very
     * instances the getters return, and its raw type means callers receive elements typed as
     * Object.
     */
    private static final Set COUNTRIES = SetsKt.setOf(
        new Country[]{
            AFGHANISTAN, 
            ALAND_ISLANDS, 
            ALBANIA, 
            ALGERIA, 
            AMERICAN_SAMOA, 
            ANDORRA, 
            ANGOLA, 
            ANGUILLA, 
            ANTARCTICA, 
            ANTIGUA_AND_BARBUDA, 
            ARGENTINA, 
            ARMENIA, 
            ARUBA, 
            AUSTRALIA, 
            AUSTRIA, 
            AZERBAIJAN, 
            BAHAMAS, 
            BAHRAIN, 
            BANGLADESH, 
            BARBADOS, 
            BELARUS, 
            BELGIUM, 
            BELIZE, 
            BENIN, 
            BERMUDA, 
            BHUTAN, 
            BOLIVIA, 
            BONAIRE, 
            BOSNIA_AND_HERZEGOVINA, 
            BOTSWANA, 
            BOUVET_ISLAND, 
            BRAZIL, 
            BRITISH_INDIAN_OCEAN_TERRITORY, 
            BRUNEI_DARUSSALAM, 
            BULGARIA, 
            BURKINA_FASO, 
            BURUNDI, 
            CABO_VERDE, 
            CAMBODIA, 
            CAMEROON, 
            CANADA, 
            CAYMAN_ISLANDS, 
            CENTRAL_AFRICAN_REPUBLIC, 
            CHAD, 
            CHILE, 
            CHINA, 
            CHRISTMAS_ISLAND, 
            COCOS_ISLANDS, 
            COLOMBIA, 
            COMOROS, 
            CONGO, 
            CONGO_DEMOCRATIC_REPUBLIC, 
            COOK_ISLANDS, 
            COSTA_RICA, 
            COTE_D_IVOIRE, 
            CROATIA, 
            CUBA, 
            CURACAO, 
            CYPRUS, 
            CZECHIA, 
            DENMARK, 
            DJIBOUTI, 
            DOMINICA, 
            DOMINICAN_REPUBLIC, 
            ECUADOR, 
            EGYPT, 
            EL_SALVADOR, 
            EQUATORIAL_GUINEA, 
            ERITREA, 
            ESTONIA, 
            ESWATINI, 
            ETHIOPIA, 
            FALKLAND_ISLANDS, 
            FAROE_ISLANDS, 
            FIJI, 
            FINLAND, 
            FRANCE, 
            FRENCH_GUIANA, 
            FRENCH_POLYNESIA, 
            FRENCH_SOUTHERN_TERRITORIES, 
            GABON, 
            GAMBIA, 
            GEORGIA, 
            GERMANY, 
            GHANA, 
            GIBRALTAR, 
            GREECE, 
            GREENLAND, 
            GRENADA, 
            GUADELOUPE, 
            GUAM, 
            GUATEMALA, 
            GUERNSEY, 
            GUINEA, 
            GUINEA_BISSAU, 
            GUYANA, 
            HAITI, 
            HEARD_ISLAND_AND_MCDONALD_ISLANDS, 
            HOLY_SEE, 
            HONDURAS, 
            HONG_KONG, 
            HUNGARY, 
            ICELAND, 
            INDIA, 
            INDONESIA, 
            IRAN, 
            IRAQ, 
            IRELAND, 
            ISLE_OF_MAN, 
            ISRAEL, 
            ITALY, 
            JAMAICA, 
            JAPAN, 
            JERSEY, 
            JORDAN, 
            KAZAKHSTAN, 
            KENYA, 
            KIRIBATI, 
            KOSOVO, 
            KOREA_DEMOCRATIC_PEOPLES_REPUBLIC, 
            KOREA_REPUBLIC, 
            KUWAIT, 
            KYRGYZSTAN, 
            LAOS, 
            LATVIA, 
            LEBANON, 
            LESOTHO, 
            LIBERIA, 
            LIBYA, 
            LIECHTENSTEIN, 
            LITHUANIA, 
            LUXEMBOURG, 
            MACAO, 
            MADAGASCAR, 
            MALAWI, 
            MALAYSIA, 
            MALDIVES, 
            MALI, 
            MALTA, 
            MARSHALL_ISLANDS, 
            MARTINIQUE, 
            MAURITANIA, 
            MAURITIUS, 
            MAYOTTE, 
            MEXICO, 
            MICRONESIA, 
            MOLDOVA, 
            MONACO, 
            MONGOLIA, 
            MONTENEGRO, 
            MONTSERRAT, 
            MOROCCO, 
            MOZAMBIQUE, 
            MYANMAR, 
            NAMIBIA, 
            NAURU, 
            NEPAL, 
            NETHERLANDS, 
            NEW_CALEDONIA, 
            NEW_ZEALAND, 
            NICARAGUA, 
            NIGER, 
            NIGERIA, 
            NIUE, 
            NORFOLK_ISLAND, 
            NORTH_MACEDONIA, 
            NORTHERN_MARIANA_ISLANDS, 
            NORWAY, 
            OMAN, 
            PAKISTAN, 
            PALAU, 
            PALESTINE, 
            PANAMA, 
            PAPUA_NEW_GUINEA, 
            PARAGUAY, 
            PERU, 
            PHILIPPINES, 
            PITCAIRN, 
            POLAND, 
            PORTUGAL, 
            PUERTO_RICO, 
            QATAR, 
            REUNION, 
            ROMANIA, 
            RUSSIAN_FEDERATION, 
            RWANDA, 
            SAINT_BARTHELEMY, 
            SAINT_HELENA, 
            SAINT_KITTS_AND_NEVIS, 
            SAINT_LUCIA, 
            SAINT_MARTIN, 
            SAINT_PIERRE_AND_MIQUELON, 
            SAINT_VINCENT_AND_THE_GRENADINES, 
            SAMOA, 
            SAN_MARINO, 
            SAO_TOME_AND_PRINCIPE, 
            SAUDI_ARABIA, 
            SENEGAL, 
            SERBIA, 
            SERBIA_AND_MONTENEGRO, 
            SEYCHELLES, 
            SIERRA_LEONE, 
            SINGAPORE, 
            SINT_MAARTEN, 
            SLOVAKIA, 
            SLOVENIA, 
            SOLOMON_ISLANDS, 
            SOMALIA, 
            SOUTH_AFRICA, 
            SOUTH_GEORGIA_AND_THE_SOUTH_SANDWICH_ISLANDS, 
            SOUTH_SUDAN, 
            SPAIN, 
            SRI_LANKA, 
            SUDAN, 
            SURINAME, 
            SVALBARD_AND_JAN_MAYEN, 
            SWEDEN, 
            SWITZERLAND, 
            SYRIAN_ARAB_REPUBLIC, 
            TAIWAN, 
            TAJIKISTAN, 
            TANZANIA, 
            THAILAND, 
            TIMOR_LESTE, 
            TOGO, 
            TOKELAU, 
            TONGA, 
            TRINIDAD_AND_TOBAGO, 
            TUNISIA, 
            TURKEY, 
            TURKMENISTAN, 
            TURKS_AND_CAICOS_ISLANDS, 
            TUVALU, 
            UGANDA, 
            UKRAINE, 
            UNITED_ARAB_EMIRATES, 
            UNITED_KINGDOM, 
            UNITED_STATES, 
            US_MINOR_OUTLYING_ISLANDS, 
            URUGUAY, 
            UZBEKISTAN, 
            VANUATU, 
            VENEZUELA, 
            VIETNAM, 
            BRITISH_VIRGIN_ISLANDS, 
            US_VIRGIN_ISLANDS, 
            WALLIS_AND_FUTUNA, 
            WESTERN_SAHARA, 
            YEMEN, 
            ZAMBIA, 
            ZIMBABWE
        }
    );

    /**
     * Upper case for every declared constant. findByCode compares it directly against the
     * upper-cased query when the query is two characters long.
     */
    private final String alpha2Code;

    /**
     * Compared in the same way as alpha2Code, but only when the query is three characters long.
     * For example "Fra" becomes "FRA" and matches FRANCE.
     */
    private final String alpha3Code;
    /**
     * Free text that takes part in equals, hashCode and toString but is never used as a lookup
     * key.
     */
    private final String name;

    /**
     * Each argument is checked for null before any field is assigned, so a null name or code
     * throws immediately. Nothing checks length, letters or case. A value built with "fr" as its
     * alpha-2 code is accepted but does not equal FRANCE, and it is never reachable by code
     * lookup. The parameter names end in lowercase "code" while the fields use "Code", and
     * toString uses the parameter spelling.
     */
    public Country(String name, String alpha2code, String alpha3code) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(alpha2code, "alpha2code");
        Intrinsics.checkNotNullParameter(alpha3code, "alpha3code");
        this.name = name;
        this.alpha2Code = alpha2code;
        this.alpha3Code = alpha3code;
    }

    /**
     * Gathers the code lookups and the named accessors. The shared instance is COMPANION, and
     * because the class has no fields, every instance behaves the same. Java callers invoke its
     * methods on COMPANION, for example Country.COMPANION.findByCode("fr").
     */
    public static final class Companion {
        /**
         * Private, so outside code can create an instance only through the marker overload further
         * down. Both constructors produce the same stateless object.
         */
        private Companion() {}

        // The constants under the getter names callers use (region code 11 of the reader table is Iran).
        public final Country getRegion11Country() {
            return IRAN;
        }

        /**
         * A second name for the same result as getRegion11Country. Both return the IRAN instance
         * that getIRAN also returns, so == between any two of their results is true.
         */
        public final Country getRegionCode11Country() {
            return IRAN;
        }

        /**
         * The camel-case getters read the private static fields directly. Only some constants have
         * a getter. Others, such as AFGHANISTAN, can be obtained only from the country set or
         * through findByCode and fromCode.
         */
        public final Country getAlbania() {
            return ALBANIA;
        }

        public final Country getAlgeria() {
            return ALGERIA;
        }

        public final Country getAndorra() {
            return ANDORRA;
        }

        public final Country getAnguilla() {
            return ANGUILLA;
        }

        public final Country getArgentina() {
            return ARGENTINA;
        }

        public final Country getArmenia() {
            return ARMENIA;
        }

        public final Country getAustralia() {
            return AUSTRALIA;
        }

        public final Country getAustria() {
            return AUSTRIA;
        }

        public final Country getAzerbaijan() {
            return AZERBAIJAN;
        }

        public final Country getBangladesh() {
            return BANGLADESH;
        }

        public final Country getBelarus() {
            return BELARUS;
        }

        public final Country getBelgium() {
            return BELGIUM;
        }

        /**
         * The method name is shorter than the constant name, but it returns
         * BOSNIA_AND_HERZEGOVINA, the entry coded BA/BIH.
         */
        public final Country getBosnia() {
            return BOSNIA_AND_HERZEGOVINA;
        }

        public final Country getBrazil() {
            return BRAZIL;
        }

        /**
         * Returns BRUNEI_DARUSSALAM (BN/BRN). The getter name drops the second word of the
         * constant name.
         */
        public final Country getBrunei() {
            return BRUNEI_DARUSSALAM;
        }

        public final Country getBulgaria() {
            return BULGARIA;
        }

        public final Country getCambodia() {
            return CAMBODIA;
        }

        public final Country getCanada() {
            return CANADA;
        }

        public final Country getChile() {
            return CHILE;
        }

        public final Country getChina() {
            return CHINA;
        }

        public final Country getColombia() {
            return COLOMBIA;
        }

        public final Country getCostaRica() {
            return COSTA_RICA;
        }

        public final Country getCroatia() {
            return CROATIA;
        }

        public final Country getCyprus() {
            return CYPRUS;
        }

        public final Country getCzechia() {
            return CZECHIA;
        }

        public final Country getDenmark() {
            return DENMARK;
        }

        public final Country getDominicanRepublic() {
            return DOMINICAN_REPUBLIC;
        }

        public final Country getEgypt() {
            return EGYPT;
        }

        public final Country getEstonia() {
            return ESTONIA;
        }

        public final Country getFinland() {
            return FINLAND;
        }

        public final Country getFrance() {
            return FRANCE;
        }

        public final Country getGermany() {
            return GERMANY;
        }

        public final Country getGreece() {
            return GREECE;
        }

        public final Country getGuadeloupe() {
            return GUADELOUPE;
        }

        public final Country getGuatemala() {
            return GUATEMALA;
        }

        public final Country getHongKong() {
            return HONG_KONG;
        }

        public final Country getHungary() {
            return HUNGARY;
        }

        public final Country getIceland() {
            return ICELAND;
        }

        public final Country getIndia() {
            return INDIA;
        }

        public final Country getIndonesia() {
            return INDONESIA;
        }

        public final Country getIreland() {
            return IRELAND;
        }

        public final Country getIsrael() {
            return ISRAEL;
        }

        public final Country getItaly() {
            return ITALY;
        }

        public final Country getJapan() {
            return JAPAN;
        }

        public final Country getJordan() {
            return JORDAN;
        }

        /**
         * Returns the entry coded KR/KOR. The other Korea entry, KP/PRK, has no getter in either
         * family and is reachable only by code or through the set.
         */
        public final Country getKoreaRepublic() {
            return KOREA_REPUBLIC;
        }

        public final Country getLiechtenstein() {
            return LIECHTENSTEIN;
        }

        public final Country getLithuania() {
            return LITHUANIA;
        }

        public final Country getLuxembourg() {
            return LUXEMBOURG;
        }

        public final Country getMacao() {
            return MACAO;
        }

        public final Country getMalaysia() {
            return MALAYSIA;
        }

        public final Country getMalta() {
            return MALTA;
        }

        public final Country getMartinique() {
            return MARTINIQUE;
        }

        public final Country getMexico() {
            return MEXICO;
        }

        public final Country getMorocco() {
            return MOROCCO;
        }

        public final Country getMyanmar() {
            return MYANMAR;
        }

        public final Country getNetherlands() {
            return NETHERLANDS;
        }

        public final Country getNewZealand() {
            return NEW_ZEALAND;
        }

        public final Country getNicaragua() {
            return NICARAGUA;
        }

        public final Country getNigeria() {
            return NIGERIA;
        }

        public final Country getNorthMacedonia() {
            return NORTH_MACEDONIA;
        }

        public final Country getNorway() {
            return NORWAY;
        }

        public final Country getOman() {
            return OMAN;
        }

        public final Country getPakistan() {
            return PAKISTAN;
        }

        public final Country getPanama() {
            return PANAMA;
        }

        public final Country getPeru() {
            return PERU;
        }

        public final Country getPhilippines() {
            return PHILIPPINES;
        }

        public final Country getPoland() {
            return POLAND;
        }

        public final Country getPortugal() {
            return PORTUGAL;
        }

        public final Country getReunion() {
            return REUNION;
        }

        public final Country getRomania() {
            return ROMANIA;
        }

        /**
         * Returns RUSSIAN_FEDERATION, coded RU/RUS, under a shorter getter name.
         */
        public final Country getRussia() {
            return RUSSIAN_FEDERATION;
        }

        /**
         * Returns the entry coded MF/MAF. The separate SINT_MAARTEN entry (SX/SXM) has no getter.
         */
        public final Country getSaintMartin() {
            return SAINT_MARTIN;
        }

        public final Country getSanMarino() {
            return SAN_MARINO;
        }

        public final Country getSaudiArabia() {
            return SAUDI_ARABIA;
        }

        public final Country getSerbia() {
            return SERBIA;
        }

        public final Country getSingapore() {
            return SINGAPORE;
        }

        public final Country getSlovakia() {
            return SLOVAKIA;
        }

        public final Country getSlovenia() {
            return SLOVENIA;
        }

        public final Country getSouthAfrica() {
            return SOUTH_AFRICA;
        }

        public final Country getSpain() {
            return SPAIN;
        }

        public final Country getSweden() {
            return SWEDEN;
        }

        public final Country getSwitzerland() {
            return SWITZERLAND;
        }

        public final Country getTaiwan() {
            return TAIWAN;
        }

        public final Country getThailand() {
            return THAILAND;
        }

        public final Country getTunisia() {
            return TUNISIA;
        }

        public final Country getTurkey() {
            return TURKEY;
        }

        public final Country getUkraine() {
            return UKRAINE;
        }

        public final Country getUnitedArabEmirates() {
            return UNITED_ARAB_EMIRATES;
        }

        public final Country getUnitedKingdom() {
            return UNITED_KINGDOM;
        }

        public final Country getUnitedStates() {
            return UNITED_STATES;
        }

        public final Country getUruguay() {
            return URUGUAY;
        }

        /**
         * Returns the UM/UMI entry, which is distinct from UNITED_STATES (US/USA) and from
         * US_VIRGIN_ISLANDS (VI/VIR).
         */
        public final Country getUsMinorOutlyingIslands() {
            return US_MINOR_OUTLYING_ISLANDS;
        }

        public final Country getVenezuela() {
            return VENEZUELA;
        }

        /**
         * The entry's display name is written "Viet Nam", so the getter name and the stored name
         * differ in spacing.
         */
        public final Country getVietnam() {
            return VIETNAM;
        }

        /**
         * The strict counterpart of findByCode, for callers that treat an unknown code as an
         * error. For example, fromCode("fra") goes through the three-letter branch and returns
         * FRANCE. fromCode("FRAN") has four characters, so findByCode returns null and an
         * IllegalArgumentException is thrown, with the rejected code at the end of its message.
         */
        public final Country fromCode(String code) {
            // A null code throws here, before findByCode is reached.
            Intrinsics.checkNotNullParameter(code, "code");
            Country country = findByCode(code);
            // A non-null result is always one of the set's constants, returned as the same
            // instance.
            if (country != null) {
                return country;
            }
            // The message names both accepted forms because one method resolves two- and
            // three-letter codes. Whitespace is not trimmed, so " FR" is three characters long,
            // matches no alpha-3 code and also ends up here.
            throw new IllegalArgumentException("Invalid alpha-2 or alpha-3 ISO-3166 country code -> " + code);
        }

        // Matches a 2-letter code against alpha-2 codes and a 3-letter code against alpha-3 codes, ignoring case.
        public final Country findByCode(String code) {
            // The null check comes before length() is called. An empty string passes the check,
            // has length 0 and falls through to the null return.
            Intrinsics.checkNotNullParameter(code, "code");
            // The length, counted in UTF-16 units, alone decides which code column is searched.
            // Nothing else about the characters is checked, so "1A" is simply compared against the
            // alpha-2 codes and not found.
            int length = code.length();
            // Starts as null and is set only when a code matches, so the same variable also serves
            // as the not-found result.
            Object match = null;
            // Two characters: search the alpha-2 codes only. A two-letter query is never compared
            // against alpha-3 codes.
            if (length == 2) {
                // Walks the shared set in its insertion order. The elements are treated as Country
                // because the set is filled only with Country constants.
                Iterator<Country> iterator = getCountries().iterator();
                while (true) {
                    // The scan ends either here, after the last entry, or at the first match.
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object candidate = iterator.next();
                    // The cast holds for the same reason: every element of the set was placed
                    // there as a Country.
                    String alpha2Code = ((Country) candidate)
                            .getAlpha2Code();
                    String upperCode = code.toUpperCase(Locale.ROOT);
                    // Asserts that the upper-cased string is not null. String.toUpperCase never
                    // returns null, so this check does not fire.
                    Intrinsics.checkNotNullExpressionValue(upperCode, "toUpperCase(...)");
                    // areEqual is an equals that tolerates null. The stored code is compared
                    // exactly, so it must already be upper case. Example: "us" becomes "US",
                    // matches UNITED_STATES, and the break below stops the scan at that entry.
                    if (Intrinsics.areEqual(alpha2Code, upperCode)) {
                        match = candidate;
                        break;
                    }
                }
                // match is still null when nothing matched, so an unknown two-letter code such as
                // "ZZ" yields null instead of an exception.
                return (Country) match;
            } else if (length != 3) {
                return null;
            } else {
                // The same scan over alpha-3 codes. For example "deu" becomes "DEU" and matches
                // GERMANY, while "DE " with a trailing space is three characters long and matches
                // nothing.
                Iterator<Country> iterator = getCountries().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object candidate = iterator.next();
                    String alpha3Code = ((Country) candidate)
                            .getAlpha3Code();
                    // Uses the same root-locale upper-casing as the two-letter branch, so "gbr"
                    // becomes "GBR" regardless of the default locale.
                    String upperCode = code.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCode, "toUpperCase(...)");
                    // The first exact match wins and ends the loop. Entries after it are not
                    // examined.
                    if (Intrinsics.areEqual(alpha3Code, upperCode)) {
                        match = candidate;
                        break;
                    }
                }
                // Null when the loop ran out without a match, for example for "ZZZ".
                return (Country) match;
            }
        }

        /**
         * A public overload that ignores its marker argument and delegates to the private
         * constructor. COMPANION is created through it with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the class-wide set itself, the same object getCOUNTRIES returns and the one
         * findByCode scans, so every caller sees the same entries in the same order.
         */
        public final Set getCountries() {
            return Country.getCOUNTRIES();
        }

        /**
         * The upper-case getters delegate to the static getters on Country instead of reading the
         * fields directly. They still return the same instance as their camel-case twins, so
         * COMPANION.getALBANIA() == COMPANION.getAlbania().
         */
        public final Country getALBANIA() {
            return Country.getALBANIA();
        }

        public final Country getALGERIA() {
            return Country.getALGERIA();
        }

        public final Country getANDORRA() {
            return Country.getANDORRA();
        }

        public final Country getANGUILLA() {
            return Country.getANGUILLA();
        }

        public final Country getARGENTINA() {
            return Country.getARGENTINA();
        }

        public final Country getARMENIA() {
            return Country.getARMENIA();
        }

        public final Country getAUSTRALIA() {
            return Country.getAUSTRALIA();
        }

        public final Country getAUSTRIA() {
            return Country.getAUSTRIA();
        }

        public final Country getAZERBAIJAN() {
            return Country.getAZERBAIJAN();
        }

        public final Country getBANGLADESH() {
            return Country.getBANGLADESH();
        }

        public final Country getBELARUS() {
            return Country.getBELARUS();
        }

        public final Country getBELGIUM() {
            return Country.getBELGIUM();
        }

        public final Country getBOSNIA_AND_HERZEGOVINA() {
            return Country.getBOSNIA_AND_HERZEGOVINA();
        }

        public final Country getBRAZIL() {
            return Country.getBRAZIL();
        }

        public final Country getBRUNEI_DARUSSALAM() {
            return Country.getBRUNEI_DARUSSALAM();
        }

        public final Country getBULGARIA() {
            return Country.getBULGARIA();
        }

        public final Country getCAMBODIA() {
            return Country.getCAMBODIA();
        }

        public final Country getCANADA() {
            return Country.getCANADA();
        }

        public final Country getCHILE() {
            return Country.getCHILE();
        }

        public final Country getCHINA() {
            return Country.getCHINA();
        }

        public final Country getCOLOMBIA() {
            return Country.getCOLOMBIA();
        }

        public final Country getCOSTA_RICA() {
            return Country.getCOSTA_RICA();
        }

        public final Country getCROATIA() {
            return Country.getCROATIA();
        }

        public final Country getCYPRUS() {
            return Country.getCYPRUS();
        }

        public final Country getCZECHIA() {
            return Country.getCZECHIA();
        }

        public final Country getDENMARK() {
            return Country.getDENMARK();
        }

        public final Country getDOMINICAN_REPUBLIC() {
            return Country.getDOMINICAN_REPUBLIC();
        }

        public final Country getEGYPT() {
            return Country.getEGYPT();
        }

        public final Country getESTONIA() {
            return Country.getESTONIA();
        }

        public final Country getFINLAND() {
            return Country.getFINLAND();
        }

        public final Country getFRANCE() {
            return Country.getFRANCE();
        }

        public final Country getGERMANY() {
            return Country.getGERMANY();
        }

        public final Country getGREECE() {
            return Country.getGREECE();
        }

        public final Country getGUADELOUPE() {
            return Country.getGUADELOUPE();
        }

        public final Country getGUATEMALA() {
            return Country.getGUATEMALA();
        }

        public final Country getHONG_KONG() {
            return Country.getHONG_KONG();
        }

        public final Country getHUNGARY() {
            return Country.getHUNGARY();
        }

        public final Country getICELAND() {
            return Country.getICELAND();
        }

        public final Country getINDIA() {
            return Country.getINDIA();
        }

        public final Country getINDONESIA() {
            return Country.getINDONESIA();
        }

        /**
         * The upper-case name for the IRAN instance, which getRegion11Country and
         * getRegionCode11Country also return. The camel-case family has no separate Iran getter.
         */
        public final Country getIRAN() {
            return Country.getIRAN();
        }

        public final Country getIRELAND() {
            return Country.getIRELAND();
        }

        public final Country getISRAEL() {
            return Country.getISRAEL();
        }

        public final Country getITALY() {
            return Country.getITALY();
        }

        public final Country getJAPAN() {
            return Country.getJAPAN();
        }

        public final Country getJORDAN() {
            return Country.getJORDAN();
        }

        public final Country getKOREA_REPUBLIC() {
            return Country.getKOREA_REPUBLIC();
        }

        public final Country getLIECHTENSTEIN() {
            return Country.getLIECHTENSTEIN();
        }

        public final Country getLITHUANIA() {
            return Country.getLITHUANIA();
        }

        public final Country getLUXEMBOURG() {
            return Country.getLUXEMBOURG();
        }

        public final Country getMACAO() {
            return Country.getMACAO();
        }

        public final Country getMALAYSIA() {
            return Country.getMALAYSIA();
        }

        public final Country getMALTA() {
            return Country.getMALTA();
        }

        public final Country getMARTINIQUE() {
            return Country.getMARTINIQUE();
        }

        public final Country getMEXICO() {
            return Country.getMEXICO();
        }

        public final Country getMOROCCO() {
            return Country.getMOROCCO();
        }

        public final Country getMYANMAR() {
            return Country.getMYANMAR();
        }

        public final Country getNETHERLANDS() {
            return Country.getNETHERLANDS();
        }

        public final Country getNEW_ZEALAND() {
            return Country.getNEW_ZEALAND();
        }

        public final Country getNICARAGUA() {
            return Country.getNICARAGUA();
        }

        public final Country getNIGERIA() {
            return Country.getNIGERIA();
        }

        public final Country getNORTH_MACEDONIA() {
            return Country.getNORTH_MACEDONIA();
        }

        public final Country getNORWAY() {
            return Country.getNORWAY();
        }

        public final Country getOMAN() {
            return Country.getOMAN();
        }

        public final Country getPAKISTAN() {
            return Country.getPAKISTAN();
        }

        public final Country getPANAMA() {
            return Country.getPANAMA();
        }

        public final Country getPERU() {
            return Country.getPERU();
        }

        public final Country getPHILIPPINES() {
            return Country.getPHILIPPINES();
        }

        public final Country getPOLAND() {
            return Country.getPOLAND();
        }

        public final Country getPORTUGAL() {
            return Country.getPORTUGAL();
        }

        public final Country getREUNION() {
            return Country.getREUNION();
        }

        public final Country getROMANIA() {
            return Country.getROMANIA();
        }

        public final Country getRUSSIAN_FEDERATION() {
            return Country.getRUSSIAN_FEDERATION();
        }

        public final Country getSAINT_MARTIN() {
            return Country.getSAINT_MARTIN();
        }

        public final Country getSAN_MARINO() {
            return Country.getSAN_MARINO();
        }

        public final Country getSAUDI_ARABIA() {
            return Country.getSAUDI_ARABIA();
        }

        public final Country getSERBIA() {
            return Country.getSERBIA();
        }

        public final Country getSINGAPORE() {
            return Country.getSINGAPORE();
        }

        public final Country getSLOVAKIA() {
            return Country.getSLOVAKIA();
        }

        public final Country getSLOVENIA() {
            return Country.getSLOVENIA();
        }

        public final Country getSOUTH_AFRICA() {
            return Country.getSOUTH_AFRICA();
        }

        public final Country getSPAIN() {
            return Country.getSPAIN();
        }

        public final Country getSWEDEN() {
            return Country.getSWEDEN();
        }

        public final Country getSWITZERLAND() {
            return Country.getSWITZERLAND();
        }

        public final Country getTAIWAN() {
            return Country.getTAIWAN();
        }

        public final Country getTHAILAND() {
            return Country.getTHAILAND();
        }

        public final Country getTUNISIA() {
            return Country.getTUNISIA();
        }

        public final Country getTURKEY() {
            return Country.getTURKEY();
        }

        public final Country getUKRAINE() {
            return Country.getUKRAINE();
        }

        public final Country getUNITED_ARAB_EMIRATES() {
            return Country.getUNITED_ARAB_EMIRATES();
        }

        public final Country getUNITED_KINGDOM() {
            return Country.getUNITED_KINGDOM();
        }

        public final Country getUNITED_STATES() {
            return Country.getUNITED_STATES();
        }

        public final Country getUS_MINOR_OUTLYING_ISLANDS() {
            return Country.getUS_MINOR_OUTLYING_ISLANDS();
        }

        public final Country getURUGUAY() {
            return Country.getURUGUAY();
        }

        public final Country getVENEZUELA() {
            return Country.getVENEZUELA();
        }

        public final Country getVIETNAM() {
            return Country.getVIETNAM();
        }
    }

    /**
     * These static accessors let Java code read the private constants as Country.getALBANIA()
     * without going through the companion. Each returns the field as initialized, and the
     * companion's upper-case getters call them, so both paths yield one instance.
     */
    public static final Country getALBANIA() {
        return ALBANIA;
    }

    public static final Country getALGERIA() {
        return ALGERIA;
    }

    public static final Country getANDORRA() {
        return ANDORRA;
    }

    public static final Country getANGUILLA() {
        return ANGUILLA;
    }

    public static final Country getARGENTINA() {
        return ARGENTINA;
    }

    public static final Country getARMENIA() {
        return ARMENIA;
    }

    public static final Country getAUSTRALIA() {
        return AUSTRALIA;
    }

    public static final Country getAUSTRIA() {
        return AUSTRIA;
    }

    public static final Country getAZERBAIJAN() {
        return AZERBAIJAN;
    }

    public static final Country getBANGLADESH() {
        return BANGLADESH;
    }

    public static final Country getBELARUS() {
        return BELARUS;
    }

    public static final Country getBELGIUM() {
        return BELGIUM;
    }

    public static final Country getBOSNIA_AND_HERZEGOVINA() {
        return BOSNIA_AND_HERZEGOVINA;
    }

    public static final Country getBRAZIL() {
        return BRAZIL;
    }

    public static final Country getBRUNEI_DARUSSALAM() {
        return BRUNEI_DARUSSALAM;
    }

    public static final Country getBULGARIA() {
        return BULGARIA;
    }

    public static final Country getCAMBODIA() {
        return CAMBODIA;
    }

    public static final Country getCANADA() {
        return CANADA;
    }

    public static final Country getCHILE() {
        return CHILE;
    }

    public static final Country getCHINA() {
        return CHINA;
    }

    public static final Country getCOLOMBIA() {
        return COLOMBIA;
    }

    public static final Country getCOSTA_RICA() {
        return COSTA_RICA;
    }

    public static final Country getCROATIA() {
        return CROATIA;
    }

    public static final Country getCYPRUS() {
        return CYPRUS;
    }

    public static final Country getCZECHIA() {
        return CZECHIA;
    }

    public static final Country getDENMARK() {
        return DENMARK;
    }

    public static final Country getDOMINICAN_REPUBLIC() {
        return DOMINICAN_REPUBLIC;
    }

    public static final Country getEGYPT() {
        return EGYPT;
    }

    public static final Country getESTONIA() {
        return ESTONIA;
    }

    public static final Country getFINLAND() {
        return FINLAND;
    }

    public static final Country getFRANCE() {
        return FRANCE;
    }

    public static final Country getGERMANY() {
        return GERMANY;
    }

    public static final Country getGREECE() {
        return GREECE;
    }

    public static final Country getGUADELOUPE() {
        return GUADELOUPE;
    }

    public static final Country getGUATEMALA() {
        return GUATEMALA;
    }

    public static final Country getHONG_KONG() {
        return HONG_KONG;
    }

    public static final Country getHUNGARY() {
        return HUNGARY;
    }

    public static final Country getICELAND() {
        return ICELAND;
    }

    public static final Country getINDIA() {
        return INDIA;
    }

    public static final Country getINDONESIA() {
        return INDONESIA;
    }

    public static final Country getIRAN() {
        return IRAN;
    }

    public static final Country getIRELAND() {
        return IRELAND;
    }

    public static final Country getISRAEL() {
        return ISRAEL;
    }

    public static final Country getITALY() {
        return ITALY;
    }

    public static final Country getJAPAN() {
        return JAPAN;
    }

    public static final Country getJORDAN() {
        return JORDAN;
    }

    public static final Country getKOREA_REPUBLIC() {
        return KOREA_REPUBLIC;
    }

    public static final Country getLIECHTENSTEIN() {
        return LIECHTENSTEIN;
    }

    public static final Country getLITHUANIA() {
        return LITHUANIA;
    }

    public static final Country getLUXEMBOURG() {
        return LUXEMBOURG;
    }

    public static final Country getMACAO() {
        return MACAO;
    }

    public static final Country getMALAYSIA() {
        return MALAYSIA;
    }

    public static final Country getMALTA() {
        return MALTA;
    }

    public static final Country getMARTINIQUE() {
        return MARTINIQUE;
    }

    public static final Country getMEXICO() {
        return MEXICO;
    }

    public static final Country getMOROCCO() {
        return MOROCCO;
    }

    public static final Country getMYANMAR() {
        return MYANMAR;
    }

    public static final Country getNETHERLANDS() {
        return NETHERLANDS;
    }

    public static final Country getNEW_ZEALAND() {
        return NEW_ZEALAND;
    }

    public static final Country getNICARAGUA() {
        return NICARAGUA;
    }

    public static final Country getNIGERIA() {
        return NIGERIA;
    }

    public static final Country getNORTH_MACEDONIA() {
        return NORTH_MACEDONIA;
    }

    public static final Country getNORWAY() {
        return NORWAY;
    }

    public static final Country getOMAN() {
        return OMAN;
    }

    public static final Country getPAKISTAN() {
        return PAKISTAN;
    }

    public static final Country getPANAMA() {
        return PANAMA;
    }

    public static final Country getPERU() {
        return PERU;
    }

    public static final Country getPHILIPPINES() {
        return PHILIPPINES;
    }

    public static final Country getPOLAND() {
        return POLAND;
    }

    public static final Country getPORTUGAL() {
        return PORTUGAL;
    }

    public static final Country getREUNION() {
        return REUNION;
    }

    public static final Country getROMANIA() {
        return ROMANIA;
    }

    public static final Country getRUSSIAN_FEDERATION() {
        return RUSSIAN_FEDERATION;
    }

    public static final Country getSAINT_MARTIN() {
        return SAINT_MARTIN;
    }

    public static final Country getSAN_MARINO() {
        return SAN_MARINO;
    }

    public static final Country getSAUDI_ARABIA() {
        return SAUDI_ARABIA;
    }

    public static final Country getSERBIA() {
        return SERBIA;
    }

    public static final Country getSINGAPORE() {
        return SINGAPORE;
    }

    public static final Country getSLOVAKIA() {
        return SLOVAKIA;
    }

    public static final Country getSLOVENIA() {
        return SLOVENIA;
    }

    public static final Country getSOUTH_AFRICA() {
        return SOUTH_AFRICA;
    }

    public static final Country getSPAIN() {
        return SPAIN;
    }

    public static final Country getSWEDEN() {
        return SWEDEN;
    }

    public static final Country getSWITZERLAND() {
        return SWITZERLAND;
    }

    public static final Country getTAIWAN() {
        return TAIWAN;
    }

    public static final Country getTHAILAND() {
        return THAILAND;
    }

    public static final Country getTUNISIA() {
        return TUNISIA;
    }

    public static final Country getTURKEY() {
        return TURKEY;
    }

    public static final Country getUKRAINE() {
        return UKRAINE;
    }

    public static final Country getUNITED_ARAB_EMIRATES() {
        return UNITED_ARAB_EMIRATES;
    }

    public static final Country getUNITED_KINGDOM() {
        return UNITED_KINGDOM;
    }

    public static final Country getUNITED_STATES() {
        return UNITED_STATES;
    }

    public static final Country getUS_MINOR_OUTLYING_ISLANDS() {
        return US_MINOR_OUTLYING_ISLANDS;
    }

    public static final Country getURUGUAY() {
        return URUGUAY;
    }

    public static final Country getVENEZUELA() {
        return VENEZUELA;
    }

    public static final Country getVIETNAM() {
        return VIETNAM;
    }

    /**
     * Returns the field itself, not a copy. Its elements are the constant instances in the order
     * given to setOf.
     */
    public static final Set getCOUNTRIES() {
        return COUNTRIES;
    }

    /**
     * Returns the display name exactly as stored, including any combining marks and parenthetical
     * qualifiers.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Upper case for every declared constant. This is the value findByCode compares against a
     * two-letter query.
     */
    public final String getAlpha2Code() {
        return this.alpha2Code;
    }

    /**
     * The value findByCode compares against a three-letter query after upper-casing the query.
     */
    public final String getAlpha3Code() {
        return this.alpha3Code;
    }

    /**
     * Value equality over all three fields rather than identity. A freshly constructed
     * Country("France", "FR", "FRA") equals FRANCE, and so COUNTRIES.contains would report it
     * present. A value with the same codes but a different name does not equal the constant.
     */
    @Override
    public boolean equals(Object other) {
        // Same reference: this is the usual case when comparing constants obtained from the
        // getters or from lookups.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a cast.
        if (!(other instanceof Country)) {
            return false;
        }
        Country country = (Country) other;
        // The fields are never null, because the constructor rejects null, so areEqual here
        // amounts to String.equals on each field. All three must match.
        if (Intrinsics.areEqual(this.name, country.name) && Intrinsics.areEqual(this.alpha2Code, country.alpha2Code) && Intrinsics.areEqual(this.alpha3Code, country.alpha3Code)) {
            return true;
        }
        return false;
    }

    /**
     * Combines the three field hashes with multiplier 31, in the same field order equals uses, so
     * equal countries always hash alike. A worked part: "FR".hashCode() is 70*31 + 82 = 2252, and
     * "FRA".hashCode() is 2252*31 + 65 = 69877. The int products may overflow and wrap, which
     * changes the value but not its consistency with equals.
     */
    @Override
    public int hashCode() {
        return (((this.name.hashCode() * 31) + this.alpha2Code.hashCode()) * 31) + this.alpha3Code.hashCode();
    }

    /**
     * Produces, for example, Country(name=France, alpha2code=FR, alpha3code=FRA). Names with
     * combining marks are printed as stored, and the labels use lowercase "code" as the
     * constructor parameters do.
     */
    @Override
    public String toString() {
        return "Country(name=" + this.name + ", alpha2code=" + this.alpha2Code + ", alpha3code=" + this.alpha3Code + ")";
    }
}
