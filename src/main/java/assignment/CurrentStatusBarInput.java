/*
 * Immutable value holder that pairs an observed EPC URI with an optional GTIN and a showChevron
 * flag. Equality and hashing cover all three fields.
 */
package assignment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.epc.state.ObservedEpcUri;

public final class CurrentStatusBarInput {
    private final ObservedEpcUri epcUri;
    private final String gtin;
    private final boolean showChevron;

    public CurrentStatusBarInput(ObservedEpcUri epcUri, String gtin, boolean showChevron) {
        // Rejects a null epcUri at once. The gtin may be null and is stored unchecked.
        Intrinsics.checkNotNullParameter(epcUri, "epcUri");
        this.epcUri = epcUri;
        this.gtin = gtin;
        this.showChevron = showChevron;
    }

    // showChevron defaults to true when bit 4 of mask is set
    public CurrentStatusBarInput(ObservedEpcUri observedEpcUri, String gtin, boolean showChevron, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 5 gives 5 & 4 = 4, so showChevron becomes true whatever was passed.
        // Mask 1 gives 0, so the passed value is kept. No other bit of mask has any effect here.
        this(observedEpcUri, gtin, (mask & 4) != 0 ? true : showChevron);
    }

    public final ObservedEpcUri getEpcUri() {
        return this.epcUri;
    }

    public final String getGtin() {
        return this.gtin;
    }

    public final boolean isShowChevron() {
        return this.showChevron;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CurrentStatusBarInput)) {
            return false;
        }
        CurrentStatusBarInput o = (CurrentStatusBarInput) other;
        if (!Intrinsics.areEqual(this.epcUri, o.epcUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gtin, o.gtin)) {
            return false;
        }
        return this.showChevron == o.showChevron;
    }

    public int hashCode() {
        // Calling hashCode on epcUri needs no null guard, because the constructor already rejected
        // null.
        int result = this.epcUri.hashCode();
        int i = result * 31;
        String gtin = this.gtin;
        // A null gtin adds 0. For example, epc hash 1, null gtin and true give (31 + 0) * 31 +
        // 1231 = 2192.
        return ((i + (gtin == null ? 0 : gtin.hashCode())) * 31) + Boolean.hashCode(this.showChevron);
    }

    public String toString() {
        return "CurrentStatusBarInput(epcUri=" + this.epcUri + ", gtin=" + this.gtin + ", showChevron=" + this.showChevron + ")";
    }
}
