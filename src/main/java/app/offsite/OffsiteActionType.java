/*
 * Offsite action kinds, each carrying a string code equal to its constant name. The companion maps
 * a code back to its constant by exact, case-sensitive comparison and fails for anything unknown.
 */
package app.offsite;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

public enum OffsiteActionType {
    INCOMING_SHIPMENT("INCOMING_SHIPMENT"),
    OFFSITE_COUNT("OFFSITE_COUNT"),
    OFFSITE_SEND("OFFSITE_SEND"),
    OFFSITE_RECEIVE("OFFSITE_RECEIVE");

    private static final EnumEntries<OffsiteActionType> entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final String code;

    OffsiteActionType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Scans the constants in declaration order. "offsite_count" or null finds no match and
         * throws IllegalStateException instead of returning null.
         */
        public final OffsiteActionType fromCode(String code) {
            for (OffsiteActionType type : OffsiteActionType.values()) {
                if (StringsKt.equals(type.getCode(), code, false)) {
                    return type;
                }
            }
            throw new IllegalStateException("Type is not defined");
        }
    }
}
