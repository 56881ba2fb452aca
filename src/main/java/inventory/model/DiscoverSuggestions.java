/*
 * Immutable value grouping a list of options under a hash, a generation time and a location id,
 * with equality and hashing over all four fields.
 */
package inventory.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class DiscoverSuggestions {
    private final String hash;
    private final Date generated;
    private final String locationId;
    private final List options;

    /**
     * All four arguments are checked non-null. The list and the Date are stored by reference, so
     * later changes made by the caller show through the getters and also change equals and
     * hashCode.
     */
    public DiscoverSuggestions(String hash, Date generated, String locationId, List options) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(generated, "generated");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(options, "options");
        this.hash = hash;
        this.generated = generated;
        this.locationId = locationId;
        this.options = options;
    }

    /**
     * Returns the stored Date itself, so mutating it changes this object's hash.
     */
    public final Date getGenerated() {
        return this.generated;
    }

    public final String getHash() {
        return this.hash;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final List getOptions() {
        return this.options;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DiscoverSuggestions)) return false;
        DiscoverSuggestions discoverSuggestions = (DiscoverSuggestions) other;
        if (!Intrinsics.areEqual(this.hash, discoverSuggestions.hash)) return false;
        if (!Intrinsics.areEqual(this.generated, discoverSuggestions.generated)) return false;
        if (!Intrinsics.areEqual(this.locationId, discoverSuggestions.locationId)) return false;
        // List equality compares elements in order using their own equals, so the element type of
        // options decides when two suggestions match.
        if (!Intrinsics.areEqual(this.options, discoverSuggestions.options)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return (((((this.hash.hashCode() * 31) + this.generated.hashCode()) * 31) + this.locationId.hashCode()) * 31) + this.options.hashCode();
    }

    public String toString() {
        return "DiscoverSuggestions(hash=" + this.hash + ", generated=" + this.generated + ", locationId=" + this.locationId + ", options=" + this.options + ")";
    }
}
