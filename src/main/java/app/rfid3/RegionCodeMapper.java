package app.rfid3;

import country.Country;
import rfid.reader.Regulation2;

/**
 * Maps a region code string to a {@link Regulation2} instance.
 */
public abstract class RegionCodeMapper {

    /**
     * Resolves a region code to a regulation. {@code "MAK"}, {@code "JPN_L"} and
     * {@code "UKR_L"} are handled here; any other code goes to the companion's
     * lookup with its default second argument.
     */
    public static final Regulation2 regionFromCode(final String code) {
        // The switch on hashCode is confirmed by equals in each case. The cases have no break, so
        // a hash match with a different string falls through the remaining equals checks, all of
        // which fail, and then reaches the lookup below. A null code throws NullPointerException
        // here.
        switch (code.hashCode()) {
            // MAK builds a new Regulation2 on every call, covering Malta only. Two results for MAK
            // are therefore distinct objects.
            case 76087:     if (code.equals("MAK"))     { return new Regulation2("MAK", java.util.Collections.singleton(Country.COMPANION.getMalta())); }
            case 70801813:  if (code.equals("JPN_L"))   { return Regulation2.Companion.getJpnL(); }
            case 80815433:  if (code.equals("UKR_L"))   { return Regulation2.Companion.getUkrL(); }
        }
        // In Kotlin's $default convention, mask 2 means the second parameter takes its declared
        // default. The null passed beside it is ignored.
        return Regulation2.Companion.fromCodeOrDefault$default(Regulation2.Companion, code, null, 2, null);
    }
}
