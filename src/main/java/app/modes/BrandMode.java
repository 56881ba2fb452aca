/*
 * Lists the supported brand modes, each with a lowercase code; Companion.fromCode maps a code
 * string back to a mode.
 */
package app.modes;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum BrandMode {
    SKIP("skip"),
    HUGO_BOSS("hugo_boss");

    private static final EnumEntries<BrandMode> entries = EnumEntriesFactory.enumEntriesOf(values());
    public static final Companion Companion = new Companion(null);
    private final String code;

    BrandMode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Matching ignores case, so "HUGO_BOSS" returns HUGO_BOSS. A null or unknown code falls
         * back to SKIP instead of throwing.
         */
        public final BrandMode fromCode(String code) {
            for (BrandMode brandMode : BrandMode.values()) {
                if (StringsKt.equals(brandMode.getCode(), code, true)) {
                    return brandMode;
                }
            }
            return BrandMode.SKIP;
        }
    }
}
