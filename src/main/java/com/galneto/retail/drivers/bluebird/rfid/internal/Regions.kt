/*
 * Translates between the reader's numeric RF region indices and Regulation values, and gives an
 * output power cap for each regulation. A region string reported by the reader goes through
 * regulationsOf, which sends each index through regulationForIndex into the private index table.
 * rfRegionOf does the reverse lookup on the same table. All lookups read that one immutable map,
 * so there is no shared mutable state and no call order to keep.
 */
package com.galneto.retail.drivers.bluebird.rfid.internal

import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.rfid.util.Country

// Reader RF region index to the regulation it stands for
private val regulationsByIndex : Map<Int, Regulation?> = mapOf(
        -1 to null,
        0 to Regulation.regulationFor(Country.SOUTH_KOREA),
        1 to Regulation.ETSI,
        2 to Regulation.FCC,
        3 to Regulation.regulationFor(Country.AUSTRALIA),
        4 to Regulation.regulationFor(Country.BANGLADESH),
        5 to Regulation.regulationFor(Country.BRAZIL),
        6 to Regulation.regulationFor(Country.BRUNEI_DARUSSALAM),
        7 to Regulation.regulationFor(Country.CHINA),
        8 to Regulation.regulationFor(Country.HONG_KONG),
        9 to Regulation.regulationFor(Country.INDIA),
        10 to Regulation.regulationFor(Country.INDONESIA),
        11 to Regulation.regulationFor(Country.IRAN),
        12 to Regulation.regulationFor(Country.ISRAEL),
        13 to Regulation.regulationFor(Country.JAPAN),
        14 to Regulation.JAPAN_LICENSED,
        15 to Regulation.regulationFor(Country.JORDAN),
        16 to Regulation.regulationFor(Country.MALAYSIA),
        17 to Regulation.regulationFor(Country.MOROCCO),
        18 to Regulation.regulationFor(Country.NEW_ZEALAND),
        19 to Regulation.regulationFor(Country.PAKISTAN),
        20 to Regulation.regulationFor(Country.PERU),
        21 to Regulation.regulationFor(Country.PHILIPPINES),
        22 to Regulation.regulationFor(Country.SINGAPORE),
        23 to Regulation.regulationFor(Country.SOUTH_AFRICA),
        24 to Regulation.regulationFor(Country.TAIWAN),
        25 to Regulation.regulationFor(Country.THAILAND),
        26 to Regulation.regulationFor(Country.URUGUAY),
        27 to Regulation.regulationFor(Country.VENEZUELA),
        28 to Regulation.regulationFor(Country.VIETNAM),
        29 to Regulation.regulationFor(Country.RUSSIAN_FEDERATION),
        30 to Regulation.regulationFor(Country.ALGERIA),
        31 to Regulation.regulationFor(Country.EGYPT),
        32 to Regulation.regulationFor(Country.CHILE),
        33 to Regulation.regulationFor(Country.GUATEMALA),
        34 to Regulation.regulationFor(Country.MACAO),
        35 to Regulation.regulationFor(Country.NICARAGUA),
        36 to Regulation.regulationFor(Country.CAMBODIA),
        37 to Regulation.regulationFor(Country.MYANMAR)
)

/**
 * Matches on the regulation's code against country alpha-3 codes, and any code not listed gets 30;
 * for example, a regulation whose code equals Country.JAPAN.alpha3code gives 24.
 */
fun maxPowerOutputFor(regulation: Regulation): Int = when (regulation.code) {
        Country.NICARAGUA.alpha3code -> 14
        Country.ALGERIA.alpha3code -> 17
        Country.CHILE.alpha3code -> 17
        Country.EGYPT.alpha3code -> 17
        Country.GUATEMALA.alpha3code -> 20
        Country.JAPAN.alpha3code -> 24
        Country.CAMBODIA.alpha3code -> 26
        Country.MOROCCO.alpha3code -> 26
        Country.MYANMAR.alpha3code -> 26
        Country.MACAO.alpha3code -> 27
        else -> 30
}

/**
 * Expects entries after the prefix, such as "RFRegion:a=1;b=2;", which yields {ETSI, FCC}; a
 * missing prefix throws IllegalArgumentException.
 */
fun regulationsOf(rfRegions: String): Set<Regulation> {
        if (rfRegions.startsWith("RFRegion:").not()) {
                throw IllegalArgumentException("RFRegion invalid format")
        }

        // Skips the 9 characters of "RFRegion:".
        val regions = rfRegions.substring(9)
        // Empty segments, such as the one after a trailing ";", are dropped. Only the text after
        // the first "=" is used, and it must parse as an Int, or toInt throws. A segment without
        // "=" throws IndexOutOfBoundsException. Unknown indices and -1 map to null and are
        // discarded, and the Set merges repeated regulations.
        return regions.split(";")
                .asSequence()
                .filter { it.isNotEmpty() }
                .map { it.trim().split("=")[1] }
                .map { regulationForIndex(it.toInt()) }
                .filterNotNull()
                .toSet()
}

/**
 * Scans the table in insertion order and returns the first index whose value equals the
 * regulation, so FCC gives 2. It returns null when no entry matches.
 */
fun rfRegionOf(regulation: Regulation): Int? {
        return regulationsByIndex.filter { it.value == regulation }.keys.firstOrNull()
}

/**
 * Returns null both for -1, which the table maps to null explicitly, and for any index outside
 * 0..37.
 */
fun regulationForIndex(idx: Int): Regulation? {
        return regulationsByIndex[idx]
}
