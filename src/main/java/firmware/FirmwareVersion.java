/*
 * Represents reader firmware as an integer level tied to a reader model, ordered by level alone.
 * Models are parsed from a name string by prefix, and comparison is allowed only against other
 * FirmwareVersion instances.
 */
package firmware;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ranking.Ranked;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.text.StringsKt;

public class FirmwareVersion implements Ranked {

    public enum ReaderModel {
        RFR900,
        RFR901,
        UNKNOWN;

        private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());

        public static final ModelLookup PARSER = new ModelLookup(null);

        public static final class ModelLookup {

            private ModelLookup() {

            };

            public final ReaderModel parse(String model) {
                Intrinsics.checkNotNullParameter(model, "model");

                // Prefix matching is case-sensitive: "RFR900-X" gives RFR900, while "rfr900" and
                // an empty string give UNKNOWN.
                return StringsKt.startsWith(model, "RFR900", false) ? RFR900 : StringsKt.startsWith(model, "RFR901", false) ? RFR901 : UNKNOWN;
            }

            public /* synthetic */ ModelLookup(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }

    private final int value;

    private final ReaderModel model;

    public FirmwareVersion(int level, ReaderModel compatibleWith) {
        Intrinsics.checkNotNullParameter(compatibleWith, "compatibleWith");

        this.value = level;
        this.model = compatibleWith;
    }

    public int compareVersion(Ranked other) {
        Intrinsics.checkNotNullParameter(other, "other");

        // Any other Ranked implementation throws instead of being compared.
        if (!(other instanceof FirmwareVersion)) {
            throw new IllegalStateException("Cannot compare non BluebirdFirmwareVersion!");
        }
        // The model takes no part, so level 3 for RFR900 and level 3 for RFR901 compare equal.
        return Intrinsics.compare(this.value, ((FirmwareVersion) other).value);
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not Ranked fails the cast with ClassCastException before the type
        // check is reached.
        return compareVersion((Ranked) o);
    }

    public final ReaderModel getCompatibleWith() {
        return this.model;
    }

    @Override
    public String toString() {
        // Only the level is shown, e.g. level 12 prints as v12.
        return "v" + this.value;
    }
}
