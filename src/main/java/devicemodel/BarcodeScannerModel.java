/*
 * Immutable pair of a scanner name and version, both of which may be null. equals, hashCode and
 * toString cover both fields.
 */
package devicemodel;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeScannerModel {
    private final String name;
    private final String version;

    public BarcodeScannerModel(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public final String getName() {
        return this.name;
    }

    public final String getVersion() {
        return this.version;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BarcodeScannerModel)) {
            return false;
        }
        BarcodeScannerModel o = (BarcodeScannerModel) other;
        if (!Intrinsics.areEqual(this.name, o.name)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so two models with all fields null
        // compare equal.
        return Intrinsics.areEqual(this.version, o.version);
    }

    public int hashCode() {
        String name = this.name;
        // A null name or version adds 0 to the hash, which matches null-tolerant equality.
        int result = name == null ? 0 : name.hashCode();
        int i = result * 31;
        String version = this.version;
        return i + (version != null ? version.hashCode() : 0);
    }

    public String toString() {
        return "BarcodeScannerModel(name=" + this.name + ", version=" + this.version + ")";
    }
}
