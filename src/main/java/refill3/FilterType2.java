/*
 * Filter kinds with lowercase wire values, plus a lookup that maps a string back to a kind.
 */
package refill3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum FilterType2 {
    NAME("name"),
    OPTION("option");

    private final String value;

    FilterType2(String value) {
        this.value = value;
    }

    /**
     * Cached list of the constants in declaration order, iterated by fromValue.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return value;
    }

    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        private Companion() {}

        /**
         * Matches case-insensitively, so OPTION or Option both give OPTION; null, empty or unknown
         * input falls back to NAME instead of failing.
         */
        public final FilterType2 fromValue(String value) {
            for (FilterType2 filterType : (Iterable<FilterType2>) FilterType2.getEntries()) {
                if (StringsKt.equals(filterType.getValue(), value, true)) {
                    return filterType;
                }
            }
            return FilterType2.NAME;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
