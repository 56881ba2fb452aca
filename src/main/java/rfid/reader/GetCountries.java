/*
 * Adapts Regulation2.getCountries into a Kotlin one-argument function, so RegulationSelector can
 * map a sequence of regulations to their country sets before flattening them. INSTANCE is the one
 * shared object, and invoke forwards to getCountries, which rejects a null regulation.
 */
package rfid.reader;

import country.Country;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GetCountries extends Lambda<Set<? extends Country>> implements Function1<Regulation2, Set<? extends Country>> {
    public static final GetCountries INSTANCE = new GetCountries();

    GetCountries() {
        super(1);
    }

    public final Set<Country> getCountries(Regulation2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getCountries();
    }

    @Override
    public Set<? extends Country> invoke(Regulation2 it) {
        return getCountries(it);
    }
}
