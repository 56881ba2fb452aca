package maps;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Map building helpers.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * A later pair replaces an earlier one with the same key; iteration keeps the insertion order.
     */
    public static Map toMap(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
