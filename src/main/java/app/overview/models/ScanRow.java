/*
 * Two kinds of row for a scan list: a hint row tied to a ScanMode, and a row that wraps one
 * ScannedItem. Both are immutable value types whose equals, hashCode and toString depend only on
 * their single field, so two rows with the same mode or with equal items compare equal.
 */
package app.overview.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScanRow {

    /**
     * The nested subclasses call this with null; the marker is ignored and construction goes on to
     * the private constructor.
     */
    public ScanRow(DefaultConstructorMarker marker) {
        this();
    }

    private ScanRow() {
    }
    public static final class BarcodeScannerHintRow extends ScanRow {
        private final ScanMode mode;

        public BarcodeScannerHintRow(ScanMode mode) {
            super(null);
            // A null mode throws here, so getMode, equals and hashCode never see null.
            Intrinsics.checkNotNullParameter(mode, "mode");
            this.mode = mode;
        }

        public final ScanMode getMode() {
            return this.mode;
        }


        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof BarcodeScannerHintRow)) { return false; }
                if (this.mode != ((BarcodeScannerHintRow) obj).mode) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return this.mode.hashCode();
        }

        public String toString() {
            return "BarcodeScannerHintRow(mode=" + this.mode + ")";
        }

    }

    public static final class ScannedItemRow extends ScanRow {
        private final ScannedItem item;

        public ScannedItemRow(ScannedItem item) {
            super(null);
            // A null item throws here, which lets hashCode call item.hashCode without a null
            // check.
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }

        public final ScannedItem getItem() {
            return this.item;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ScannedItemRow)) {  return false; }
                // Equality follows ScannedItem.equals, which also compares quantity and the
                // removable flag, so rows whose items differ only in count or removability are not
                // equal.
                if (!Intrinsics.areEqual(this.item, ((ScannedItemRow) other).item)) { return false; }
                return true;
            }
            return true;
        }

        public int hashCode() {
            return this.item.hashCode();
        }

        public String toString() {
            return "ScannedItemRow(item=" + this.item + ")";
        }

    }

}
