/*
 * Lists the supported reference types, each with a lowercase code; Companion.fromCode maps a code
 * string back to a type.
 */
package app.modes;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum ReferenceType {
    NO_REFERENCE("no_reference"),
    GS1_DIGITAL_LINK("gs1_digitallink");

    public static final Companion Companion = new Companion(null);
    private static final EnumEntries<ReferenceType> entries = EnumEntriesFactory.enumEntriesOf(values());
    private final String code;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * The comparison ignores case only. "GS1_DigitalLink" matches GS1_DIGITAL_LINK, but
         * "gs1_digital_link", with its extra underscore, does not, and like null it yields
         * NO_REFERENCE.
         */
        public final ReferenceType fromCode(String code) {
            for (ReferenceType referenceType : ReferenceType.values()) {
                if (StringsKt.equals(referenceType.getCode(), code, true)) {
                    return referenceType;
                }
            }
            return ReferenceType.NO_REFERENCE;
        }
    }

    ReferenceType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
