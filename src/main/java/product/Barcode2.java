/*
 * Pairs a barcode value with its type as an immutable value object that compares on both strings.
 */
package product;

import kotlin.jvm.internal.Intrinsics;

public final class Barcode2 {

    private final String type;
    private final String value;

    /**
     * Value comes first, then type, and both must be non-null.
     */
    public Barcode2(String value, String type) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(type, "type");
        this.value = value;
        this.type = type;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Barcode2)) {
            return false;
        }
        Barcode2 barcode2 = (Barcode2) other;
        if (!Intrinsics.areEqual(this.value, barcode2.value) || !Intrinsics.areEqual(this.type, barcode2.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For value "1" and type "A" this gives 49 * 31 + 65 = 1584. Swapping the two strings
        // gives 2064, and equals also treats the swapped pair as different.
        return (this.value.hashCode() * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "Barcode(value=" + this.value + ", type=" + this.type + ")";
    }
}
