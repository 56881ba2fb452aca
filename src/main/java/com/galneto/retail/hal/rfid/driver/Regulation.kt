/*
 * Describes a radio regulation as a code plus the countries it covers, and keeps a catalog of
 * known regulations in the companion. The catalog holds one regulation per country, keyed by its
 * alpha-3 code, plus the FCC and ETSI groups and the Brazil, Japan and Ukraine band regulations.
 * The public getters return those shared instances. Lookups turn a code into a regulation: the FCC
 * and ETSI codes map to their groups, other codes go through the country lookup, and
 * regulationForOrDefault falls back to a regulation with no countries. As a data class, two
 * regulations are equal when their code and country set match.
 */
package com.galneto.retail.hal.rfid.driver

import com.galneto.retail.rfid.util.Country

data class Regulation(val code: String, val countries: Set<Country>) {
    companion object {
        /**
         * A country may belong to more than one regulation. South Africa is in both FCC and ETSI,
         * and Brazil is also covered by the two Brazil band regulations.
         */
        private val fcc = Regulation("FCC", setOf(
            Country.ARGENTINA,
            Country.BRAZIL,
            Country.CANADA,
            Country.CHILE,
            Country.CHINA,
            Country.COLOMBIA,
            Country.COSTA_RICA,
            Country.DOMINICAN_REPUBLIC,
            Country.SOUTH_KOREA,
            Country.MEXICO,
            Country.PANAMA, Country.PERU,
            Country.THAILAND,
            Country.TAIWAN,
            Country.UNITED_STATES_OF_AMERICA,
            Country.UNITED_STATES_MINOR_OUTLYING_ISLANDS,
            Country.URUGUAY,
            Country.VENEZUELA,
            Country.SOUTH_AFRICA
        ))
        private val etsi = Regulation("ETSI", setOf(
            Country.ALBANIA,
            Country.ARMENIA,
            Country.AUSTRIA,
            Country.AZERBAIJAN,
            Country.BOSNIA_AND_HERZEGOVINA,
            Country.BELGIUM,
            Country.BELARUS,
            Country.BULGARIA,
            Country.CROATIA,
            Country.CYPRUS,
            Country.CZECHIA,
            Country.DENMARK,
            Country.ESTONIA,
            Country.FINLAND,
            Country.FRANCE,
            Country.GERMANY,
            Country.GREECE,
            Country.HUNGARY,
            Country.ICELAND,
            Country.IRAN,
            Country.IRELAND,
            Country.ITALY,
            Country.LIECHTENSTEIN,
            Country.LITHUANIA,
            Country.LUXEMBOURG,
            Country.MALTA,
            Country.NETHERLANDS,
            Country.NIGERIA,
            Country.NORTH_MACEDONIA,
            Country.NORWAY,
            Country.OMAN,
            Country.POLAND,
            Country.PORTUGAL,
            Country.REUNION,
            Country.ROMANIA,
            Country.SERBIA,
            Country.RUSSIAN_FEDERATION,
            Country.SAUDI_ARABIA,
            Country.SLOVAKIA,
            Country.SLOVENIA,
            Country.SWEDEN,
            Country.TUNISIA,
            Country.TURKEY,
            Country.SPAIN,
            Country.SOUTH_AFRICA,
            Country.SWITZERLAND,
            Country.UNITED_ARAB_EMIRATES,
            Country.UNITED_KINGDOM
        ))
        /**
         * These and the two groups above must stay declared above all, which reads them while the
         * companion initializes from top to bottom.
         */
        private val brazil902907 = Regulation("BRA_902_907", setOf(Country.BRAZIL))
        private val brazil915928 = Regulation("BRA_915_928", setOf(Country.BRAZIL))
        private val japanLicensed = Regulation("JPN_L", setOf(Country.JAPAN))
        private val ukraineLicensed = Regulation("UKR_L", setOf(Country.UKRAINE))
        // One regulation per country, followed by the named band regulations
        private val all: Set<Regulation> = setOf(
            *Country.ALL.map { Regulation(it.alpha3code, setOf(it)) }.toTypedArray(),
            brazil902907,
            brazil915928,
            japanLicensed,
            ukraineLicensed,
            etsi,
            fcc
        )

        val ALL: Set<Regulation> get() = all
        val FCC: Regulation get() = fcc
        val ETSI: Regulation get() = etsi
        val BRAZIL_902_907: Regulation get() = brazil902907
        val BRAZIL_915_928: Regulation get() = brazil915928
        val JAPAN_LICENSED: Regulation get() = japanLicensed
        val UKRAINE_LICENSED: Regulation get() = ukraineLicensed

        /**
         * The argument is a country's alpha-3 code, not a regulation code, so isETSI("ETSI") is
         * true only if a member country has that code.
         */
        fun isETSI(code: String) = ETSI.countries.any { it.alpha3code == code }
        fun isFCC(code: String) = FCC.countries.any { it.alpha3code == code }
        /**
         * Builds a fresh instance on each call. It equals the per-country entry in ALL, because
         * data-class equality compares code and countries.
         */
        fun regulationFor(country: Country) = Regulation(country.alpha3code, setOf(country))
        /**
         * Band codes such as BRA_902_907 have no branch here and go to the country lookup, so this
         * function does not return the band regulations for their constants.
         */
        fun regulationForOrNull(code: String): Regulation? = when(code) {
            ETSI_CODE -> ETSI
            FCC_CODE -> FCC
            else -> Country.countryOfOrNull(code)?.let(::regulationFor)
        }
        /**
         * Example: for a code that matches neither branch above and for which the country lookup
         * returns null, the default yields Regulation(code, emptySet()). Pass a different default
         * to get another fallback result.
         */
        fun regulationForOrDefault(code: String, default: (String) -> Regulation = { Regulation(code, emptySet()) }): Regulation =
            regulationForOrNull(code) ?: default(code)
        const val ETSI_CODE = "ETSI"
        const val FCC_CODE = "FCC"
        const val BRAZIL_902_907_CODE = "BRA_902_907"
        const val BRAZIL_915_928_CODE = "BRA_915_928"
        const val JAPAN_LICENSED_CODE = "JPN_L"
        const val UKRAINE_LICENSED_CODE = "UKR_L"

    }
}
