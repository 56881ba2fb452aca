/*
 * Picks the radio regulation a reader should use for a country from the regulations it supports.
 * Regional regulations other than ETSI and FCC are checked first, and a small country that none of
 * them lists is mapped to a larger neighbour. Among the matches, the regulation that names the
 * fewest countries wins.
 */
package com.galneto.retail.hal.rfid.driver

import androidx.annotation.VisibleForTesting
import com.galneto.retail.rfid.util.Country

object RegulationChooser {

    @VisibleForTesting
    internal val remappedCountries = mapOf(
        Country.REUNION to Country.FRANCE,
        Country.SAN_MARINO to Country.ITALY,
        Country.ANDORRA to Country.SPAIN
    )

    /**
     * True when any supported regulation besides ETSI and FCC lists the country, which decides
     * whether remapping applies.
     */
    private fun Set<Regulation>.coversCountry(country: Country): Boolean = asSequence()
        .filterNot { it == Regulation.ETSI }
        .filterNot { it == Regulation.FCC }
        .map { it.countries }
        .flatten()
        .distinct()
        .contains(country)

    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun bestRegulationFor(
        isoCountryCode: String,
        supportedRegulations: Set<Regulation>,
        overrideRegulation: Boolean = false,
    ): Regulation? {
        if (supportedRegulations.isEmpty()) return null
        var country = Country.countryOf(isoCountryCode)
        if (!supportedRegulations.coversCountry(country)) {
            // For example, SAN_MARINO is matched as ITALY when no such regulation lists it.
            country = remappedCountries[country] ?: country
        }
        val supportedByCountry = supportedRegulations.filter { it.countries.contains(country) }
        // Fewest countries first, so a regulation listing 3 countries beats one listing 30.
        val ordered = supportedByCountry.sortedBy { it.countries.size }
        if (ordered.count() == 1) {
            return ordered.first()
        }

        if (ordered.size > 1) {
            return ordered.firstOrNull { it.countries.contains(country) }
        }

        return when {
            supportedRegulations.contains(Regulation.ETSI) && Regulation.ETSI.countries.contains(country) ->
                Regulation.ETSI
            supportedRegulations.contains(Regulation.FCC) && Regulation.FCC.countries.contains(country) ->
                Regulation.FCC
            else -> {
                // With no match, an override falls back to whichever regulation the set iterates
                // first.
                if (overrideRegulation) {
                    supportedRegulations.first()
                } else {
                    null
                }
            }
        }
    }
}
