/*
 * Immutable pair of a display string and an int that together describe one OSA row, with
 * value-based equals, hashCode and toString.
 */
package app.refill.store;

import kotlin.jvm.internal.Intrinsics;

public final class OSARowData {

    /**
     * Plain int stored as given and compared numerically.
     */
    private final int osaSubtitle;

    private final String osaValue;

    /**
     * Only the string is null-checked; the int is not validated.
     */
    public OSARowData(String osaValue, int osaSubtitle) {
        Intrinsics.checkNotNullParameter(osaValue, "osaValue");
        this.osaValue = osaValue;
        this.osaSubtitle = osaSubtitle;
    }

    public final int getOsaSubtitle() {
        return this.osaSubtitle;
    }

    public final String getOsaValue() {
        return this.osaValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OSARowData)) {
            return false;
        }
        OSARowData osaRowData = (OSARowData) obj;
        if (!Intrinsics.areEqual(this.osaValue, osaRowData.osaValue)) {
            return false;
        }
        if (this.osaSubtitle != osaRowData.osaSubtitle) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The string's hash times 31 plus the int; for example, "A" (hash 65) with subtitle 3
        // gives 65*31 + 3 = 2018.
        return (this.osaValue.hashCode() * 31) + Integer.hashCode(this.osaSubtitle);
    }

    @Override
    public String toString() {
        return "OSARowData(osaValue=" + this.osaValue + ", osaSubtitle=" + this.osaSubtitle + ")";
    }
}
