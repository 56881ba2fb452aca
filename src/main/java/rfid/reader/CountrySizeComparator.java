/*
 * Orders Regulation2 objects by the size of their country sets, smallest first, for the sort in
 * RegulationSelector; an argument of any other type fails the cast.
 */
package rfid.reader;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CountrySizeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((Regulation2) first).getCountries().size(), ((Regulation2) second).getCountries().size());
    }
}
