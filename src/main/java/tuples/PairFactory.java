package tuples;

import kotlin.Pair;

/**
 * Builds key-value pairs for map literals.
 */
public final class PairFactory {

    private PairFactory() {
    }

    public static Pair create(Object first, Object second) {
        return new Pair(first, second);
    }
}
