/*
 * Holds one immutable refill suggestion: an identifier, source, quantities, on-shelf availability,
 * options, from/to sub-location ids, a timestamp and receivedSgtins. equals and hashCode compare
 * all ten fields. copy builds a fresh instance, and copyWithDefaults picks each field from either
 * the original or the arguments by bitmask. The mask constructor fills the defaulted fields before
 * delegating to the main constructor.
 */
package refill3;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class RefillSuggestions {
    private final RefillSuggestionIdentifier identifier;
    private final String source;
    private final int refillQuantity;
    private final double onShelfAvailability;
    private final int receivedItemCount;
    /**
     * Stored as a raw List. getOptions exposes it as List<RefillOption>, and RefillTotals sums
     * over it.
     */
    private final List options;
    private final String fromSubLocationId;
    private final String toSubLocationId;
    private final Date time;
    private final List receivedSgtins;

    /**
     * Only reference parameters are null-checked. The lists and Date are stored as given, so later
     * changes to them by the caller show through the getters and change equals and hashCode.
     */
    public RefillSuggestions(RefillSuggestionIdentifier identifier, String source, int refillQuantity, double onShelfAvailability, int receivedItemCount, List options, String fromSubLocationId, String toSubLocationId, Date time, List receivedSgtins) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(fromSubLocationId, "fromSubLocationId");
        Intrinsics.checkNotNullParameter(toSubLocationId, "toSubLocationId");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(receivedSgtins, "receivedSgtins");
        this.identifier = identifier;
        this.source = source;
        this.refillQuantity = refillQuantity;
        this.onShelfAvailability = onShelfAvailability;
        this.receivedItemCount = receivedItemCount;
        this.options = options;
        this.fromSubLocationId = fromSubLocationId;
        this.toSubLocationId = toSubLocationId;
        this.time = time;
        this.receivedSgtins = receivedSgtins;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public RefillSuggestions(RefillSuggestionIdentifier identifier, String source, int refillQuantity, double onShelfAvailability, int receivedItemCount, List options, String fromSubLocationId, String toSubLocationId, Date time, List receivedSgtins, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 (identifier, source, refillQuantity) have no default and always come
        // from the arguments. For example, mask 264 (8 + 256) gives onShelfAvailability 0.0 and a
        // time of new Date() taken at this call, so two instances built this way usually differ in
        // time and are not equal.
        this(identifier, source, refillQuantity, (mask & 8) != 0 ? 0.0d : onShelfAvailability, (mask & 16) != 0 ? 0 : receivedItemCount, (mask & 32) != 0 ? CollectionsKt.emptyList() : options, (mask & 64) != 0 ? "" : fromSubLocationId, (mask & 128) != 0 ? "" : toSubLocationId, (mask & 256) != 0 ? new Date() : time, (mask & 512) != 0 ? CollectionsKt.emptyList() : receivedSgtins);
    }

    // Each set bit in mask keeps the value of the original instance instead of the argument.
    public static RefillSuggestions copyWithDefaults(RefillSuggestions original, RefillSuggestionIdentifier identifier, String source, int refillQuantity, double onShelfAvailability, int receivedItemCount, List options, String fromSubLocationId, String toSubLocationId, Date time, List receivedSgtins, int mask, Object ignored) {
        // For example, mask 4 keeps the original refillQuantity and takes every other field from
        // the arguments, while mask 1023 reproduces all of the original's fields. The last
        // parameter is never read. Because copy re-checks nulls, any unmasked reference slot
        // passed as null throws.
        return original.copy((mask & 1) != 0 ? original.identifier : identifier, (mask & 2) != 0 ? original.source : source, (mask & 4) != 0 ? original.refillQuantity : refillQuantity, (mask & 8) != 0 ? original.onShelfAvailability : onShelfAvailability, (mask & 16) != 0 ? original.receivedItemCount : receivedItemCount, (mask & 32) != 0 ? original.options : options, (mask & 64) != 0 ? original.fromSubLocationId : fromSubLocationId, (mask & 128) != 0 ? original.toSubLocationId : toSubLocationId, (mask & 256) != 0 ? original.time : time, (mask & 512) != 0 ? original.receivedSgtins : receivedSgtins);
    }

    public final RefillSuggestions copy(RefillSuggestionIdentifier identifier, String source, int refillQuantity, double onShelfAvailability, int receivedItemCount, List options, String fromSubLocationId, String toSubLocationId, Date time, List receivedSgtins) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(fromSubLocationId, "fromSubLocationId");
        Intrinsics.checkNotNullParameter(toSubLocationId, "toSubLocationId");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(receivedSgtins, "receivedSgtins");
        return new RefillSuggestions(identifier, source, refillQuantity, onShelfAvailability, receivedItemCount, options, fromSubLocationId, toSubLocationId, time, receivedSgtins);
    }

    public final String getFromSubLocationId() {
        return fromSubLocationId;
    }

    public final RefillSuggestionIdentifier getIdentifier() {
        return identifier;
    }

    public final double getOnShelfAvailability() {
        return onShelfAvailability;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefillSuggestions)) {
            return false;
        }
        RefillSuggestions refillSuggestions = (RefillSuggestions) other;
        // Double.compare makes NaN equal to NaN but treats 0.0 and -0.0 as different, unlike ==.
        return Intrinsics.areEqual(this.identifier, refillSuggestions.identifier) && Intrinsics.areEqual(this.source, refillSuggestions.source) && this.refillQuantity == refillSuggestions.refillQuantity && Double.compare(this.onShelfAvailability, refillSuggestions.onShelfAvailability) == 0 && this.receivedItemCount == refillSuggestions.receivedItemCount && Intrinsics.areEqual(this.options, refillSuggestions.options) && Intrinsics.areEqual(this.fromSubLocationId, refillSuggestions.fromSubLocationId) && Intrinsics.areEqual(this.toSubLocationId, refillSuggestions.toSubLocationId) && Intrinsics.areEqual(this.time, refillSuggestions.time) && Intrinsics.areEqual(this.receivedSgtins, refillSuggestions.receivedSgtins);
    }

    public final List<RefillOption> getOptions() {
        return this.options;
    }

    public final int getReceivedItemCount() {
        return this.receivedItemCount;
    }

    public final List getReceivedSgtins() {
        return this.receivedSgtins;
    }

    @Override
    public int hashCode() {
        // Fields are combined with the 31 multiplier in the same order equals compares them, so
        // equal instances hash alike.
        return (((((((((((((((((this.identifier.hashCode() * 31) + this.source.hashCode()) * 31) + Integer.hashCode(this.refillQuantity)) * 31) + Double.hashCode(this.onShelfAvailability)) * 31) + Integer.hashCode(this.receivedItemCount)) * 31) + this.options.hashCode()) * 31) + this.fromSubLocationId.hashCode()) * 31) + this.toSubLocationId.hashCode()) * 31) + this.time.hashCode()) * 31) + this.receivedSgtins.hashCode();
    }

    public final int getRefillQuantity() {
        return this.refillQuantity;
    }

    public final String getSource() {
        return this.source;
    }

    public final Date getTime() {
        return this.time;
    }

    public final String getToSubLocationId() {
        return this.toSubLocationId;
    }

    @Override
    public String toString() {
        return "RefillSuggestions(identifier=" + identifier + ", source=" + source + ", refillQuantity=" + refillQuantity + ", onShelfAvailability=" + onShelfAvailability + ", receivedItemCount=" + receivedItemCount + ", options=" + options + ", fromSubLocationId=" + fromSubLocationId + ", toSubLocationId=" + toSubLocationId + ", time=" + time + ", receivedSgtins=" + receivedSgtins + ")";
    }
}
