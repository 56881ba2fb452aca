/*
 * Chooses, from a set of supported regulations, the one to use for an ISO country code.
 * selectRegulation resolves the code to a country. When no supported regulation other than ETSI
 * and FCC lists that country, it switches to a mapped country from countryFallbacks. It then keeps
 * the supported regulations covering the country and returns the one with the fewest countries.
 * When none covers it, the result is null, or the first supported regulation if useFirstAsFallback
 * is set.
 */
package rfid.reader;

import country.Country;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class RegulationSelector {
    public static final RegulationSelector INSTANCE = new RegulationSelector();
    // Country looked up instead when no supported regulation covers the requested one
    private static final Map<Country, Country> countryFallbacks = MapsKt.mapOf(TuplesKt.to(Country.Companion.getAnguilla(), Country.Companion.getUnitedKingdom()), TuplesKt.to(Country.Companion.getAndorra(), Country.Companion.getSpain()), TuplesKt.to(Country.Companion.getGuadeloupe(), Country.Companion.getFrance()), TuplesKt.to(Country.Companion.getMartinique(), Country.Companion.getFrance()), TuplesKt.to(Country.Companion.getReunion(), Country.Companion.getFrance()), TuplesKt.to(Country.Companion.getSanMarino(), Country.Companion.getItaly()), TuplesKt.to(Country.Companion.getSaintMartin(), Country.Companion.getFrance()));

    private RegulationSelector() {
    }

    /**
     * Lazily drops regulations equal to ETSI or FCC, flattens the remaining country sets, removes
     * duplicates and stops at the first element equal to country.
     */
    private final boolean containsCountry(Set<Regulation2> set, Country country) {
        return SequencesKt.contains(SequencesKt.distinct(SequencesKt.flattenSequenceOfIterable((Sequence) SequencesKt.map(SequencesKt.filterNot(SequencesKt.filterNot(CollectionsKt.asSequence(set), IsEtsiRegulation.INSTANCE), IsFccRegulation.INSTANCE), GetCountries.INSTANCE))), country);
    }

    public final Regulation2 selectRegulation(String isoCountryCode, Set<Regulation2> supportedRegulations, boolean useFirstAsFallback) {
        Object found;
        Country country;
        Intrinsics.checkNotNullParameter(isoCountryCode, "isoCountryCode");
        Intrinsics.checkNotNullParameter(supportedRegulations, "supportedRegulations");
        // An empty set ends here with null, whatever useFirstAsFallback says.
        if (supportedRegulations.isEmpty()) {
            return null;
        }
        Country target = Country.Companion.fromCode(isoCountryCode);
        // Only regulations other than ETSI and FCC count for this check. For example, with ETSI
        // and a single-country France regulation supported and Réunion as target: Réunion is in
        // the ETSI list but no other regulation lists it, so target becomes France and the France
        // regulation is chosen.
        if (!containsCountry(supportedRegulations, target)) {
            // A country missing from the map stays as it was, and the coverage search below still
            // runs against it.
            Country fallback = countryFallbacks.get(target);
            if (fallback != null) {
                country = fallback;
            } else {
                country = target;
            }
            target = country;
        }
        Iterable iterable = supportedRegulations;
        Collection matching = new ArrayList();
        for (Object candidate : iterable) {
            if (((Regulation2) candidate).getCountries().contains(target)) {
                matching.add(candidate);
            }
        }
        // sortedWith is stable, so regulations with equally sized country sets keep the supplied
        // set's iteration order.
        List sorted = CollectionsKt.sortedWith(matching, new CountrySizeComparator());
        if (sorted.size() == 1) {
            return (Regulation2) CollectionsKt.first(sorted);
        }
        // Every element already covers target, so this loop stops at the first one, the regulation
        // with the fewest countries.
        if (sorted.size() > 1) {
            Iterator iterator = sorted.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    found = iterator.next();
                    if (((Regulation2) found).getCountries().contains(target)) {
                        break;
                    }
                } else {
                    found = null;
                    break;
                }
            }
            return (Regulation2) found;
        }
        if (supportedRegulations.contains(Regulation2.Companion.getEtsi()) && Regulation2.Companion.getEtsi().getCountries().contains(target)) {
            return Regulation2.Companion.getEtsi();
        }
        if (supportedRegulations.contains(Regulation2.Companion.getFcc()) && Regulation2.Companion.getFcc().getCountries().contains(target)) {
            return Regulation2.Companion.getFcc();
        }
        // The set is non-empty here, so first returns its first element in iteration order.
        if (!useFirstAsFallback) {
            return null;
        }
        return (Regulation2) CollectionsKt.first(iterable);
    }
}
