/*
 * Gson-serialized pair of a sublocation id and a list of SGTIN strings, written under the JSON
 * names sub_location_id and sgtins.
 */
package unpack;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UnpackTo {
    @SerializedName("sub_location_id")
    private final String subLocationId;
    @SerializedName("sgtins")
    private final List<String> sgtins;

    /**
     * Both values must be non-null. The list is stored as passed, so later changes to a mutable
     * list show up in this object.
     */
    public UnpackTo(String subLocationId, List<String> sgtins) {
        Intrinsics.checkNotNullParameter(subLocationId, "subLocationId");
        Intrinsics.checkNotNullParameter(sgtins, "sgtins");
        this.subLocationId = subLocationId;
        this.sgtins = sgtins;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnpackTo)) {
            return false;
        }
        UnpackTo unpackTo = (UnpackTo) other;
        if (!Intrinsics.areEqual(this.subLocationId, unpackTo.subLocationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sgtins, unpackTo.sgtins)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // List hashing and equality depend on element order, so the same SGTINs in a different
        // order give a different hash and an unequal object.
        return (this.subLocationId.hashCode() * 31) + this.sgtins.hashCode();
    }

    public String toString() {
        return "UnpackTo(subLocationId=" + this.subLocationId + ", sgtins=" + this.sgtins + ")";
    }
}
