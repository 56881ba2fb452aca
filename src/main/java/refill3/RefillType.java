/*
 * Refill kinds with lowercase wire values, plus a lookup that maps a string back to a kind.
 */
package refill3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum RefillType {
    ITEM("item"),
    OPTION("option");

    private final String value;

    RefillType(String value) {
        this.value = value;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final String getValue() {
        return value;
    }

    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        private Companion() {}

        /**
         * Matches case-insensitively over the constants, so Item gives ITEM; null or unknown input
         * falls back to OPTION.
         */
        public final RefillType fromValue(String value) {
            for (RefillType refillType : RefillType.values()) {
                if (StringsKt.equals(refillType.getValue(), value, true)) {
                    return refillType;
                }
            }
            return RefillType.OPTION;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
