package app.gtin;

import static strings.Length14Kt.isLength14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.List;

public final class CplLookup {

    /**
     * Returns number of leading {@code 0} of given {@code value} without taking the first digit of
     * GTIN into consideration.
     *
     * @param value numeric value of GTIN involved in lookup
     * @return number of leading {@code 0} of given {@code value} without taking the first digit of
     * GTIN into consideration.
     */
    private long countLeadingZeros(String value) {
        final var regex = new Regex("^0+");
        // The first digit is skipped: 00001234567890 gives 3, and an all-zero GTIN gives 13.
        final var leadingZeros = regex.find(value.substring(1), 0);
        if (leadingZeros != null) {
            final var match = leadingZeros.getValue();
            if (match != null) {
                return match.length();
            }
        }
        return 0;
    }

    /**
     * Returns the prefixes of the given GTIN that follow its first digit, with lengths from 3 to 12
     *
     * @param gtin GTIN involved in lookup
     * @return prefixes of the GTIN without its first digit
     */
    private List<String> prefixes(String gtin) {
        final var prefixes = new ArrayList<String>();
        // Ten prefixes of lengths 3 to 12, all starting at the second digit; the first covers the
        // same digits as companyKey in findCpl.
        for (int i = 3, length = 13; i < length; i++) {
            prefixes.add(gtin.substring(1, i + 1));
        }
        return prefixes;
    }

    private final app.cpl.CplLookup dao;

    public CplLookup(@NonNull app.cpl.CplLookup cplDao) {
        this.dao = cplDao;
    }

    @WorkerThread
    @Nullable
    public String findCpl(@NonNull String gtin) {
        // Both lookups cut fixed positions from the string, so any length other than 14 is
        // rejected before slicing.
        if (!isLength14(gtin)) {
            throw new IllegalArgumentException("provided GTIN is shorter or longer than 14 digits, this will result in incorrect results from the database");
        }
        // Parsing drops leading zeros (012 becomes 12), so the zero count is passed to the lookup
        // alongside.
        final var companyKey = Long.parseLong(gtin.substring(1, 4));
        final var leadingZeros = countLeadingZeros(gtin);
        return dao.lookupComment(companyKey, leadingZeros);
    }

    @WorkerThread
    public int countByPrefixes(@NonNull String gtin) {
        if (!isLength14(gtin)) {
            throw new IllegalArgumentException("provided GTIN is shorter or longer than 14 digits, this will result in incorrect results from the database");
        }
        final var prefixes = prefixes(gtin);
        return dao.lookupLength(prefixes);
    }
}
