/*
 * Builds short display labels for shipments from an optional box code, external reference and
 * shipment id. Box codes go through BoxCodeFormatter, and shortenId cuts long identifiers to their
 * last six characters behind an ellipsis. describe joins two pieces with " - ", while resolve and
 * primaryId return a single value and prefer the formatted box code. The methods keep no state and
 * are reached through the shared instance.
 */
package app.display2;

import kotlin.jvm.internal.Intrinsics;
import app.label.BoxCodeFormatter;
import kotlin.text.StringsKt;
import shipment.identifier.ShipmentIdentifier;

public final class ShipmentLabel {
    public static final ShipmentLabel instance;

    static {
        instance = new ShipmentLabel();
    }

    private ShipmentLabel() {
    }

    /**
     * Returns the box code plus the shortened external reference when both are non-empty.
     * Otherwise it returns the box code plus the shortened shipment id when both are non-empty.
     * Failing both, it returns the first non-null of the formatted box code, the raw external
     * reference and the shortened shipment id.
     */
    public final String describe(ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        String formattedBoxCode = shipmentIdentifier.getBoxCode() != null ? BoxCodeFormatter.INSTANCE.formatBoxCode(shipmentIdentifier.getBoxCode()) : null;
        String shortenId = shipmentIdentifier.getShipmentId() != null ? instance.shortenId(shipmentIdentifier.getShipmentId()) : null;

        // A box code is combined with the external reference first, then with the shipment id
        if (formattedBoxCode != null && formattedBoxCode.length() != 0 && shipmentIdentifier.getExternalRef() != null && shipmentIdentifier.getExternalRef().length() != 0) {
            return formattedBoxCode + " - " + instance.shortenId(shipmentIdentifier.getExternalRef());
        }

        // Reached when the external-reference pairing did not apply; if the box code or the
        // shortened id is missing or empty, no pair is built.
        if (formattedBoxCode == null || formattedBoxCode.length() == 0 || shortenId == null || shortenId.length() == 0) {
            if (formattedBoxCode == null) {
                // The external reference is returned here without shortening, unlike in the paired
                // form above.
                formattedBoxCode = shipmentIdentifier.getExternalRef();
                if (formattedBoxCode == null) {
                    // When box code, external reference and shipment id are all null, this check
                    // throws a NullPointerException instead of returning.
                    Intrinsics.checkNotNull(shortenId);
                    formattedBoxCode = shortenId;
                }
            }
            return formattedBoxCode;
        }

        // shortenId runs again on an id that is already shortened, which leaves it unchanged:
        // "...DEF-GH" still normalises to more than six characters, and its last six are "DEF-GH"
        // again.
        return formattedBoxCode + " - " + instance.shortenId(shortenId);
    }

    /**
     * Returns the formatted box code if there is one, otherwise the shortened fallback id; returns
     * null when there is no box code and no fallback.
     */
    public final String resolve(String boxCode, String fallbackId) {
        String format = boxCode != null ? BoxCodeFormatter.INSTANCE.formatBoxCode(boxCode) : null;
        if (format != null) {
            return format;
        }
        return fallbackId != null ? instance.shortenId(fallbackId) : null;
    }

    /**
     * With no usable box code it shortens the external reference, or the shipment id when that is
     * null. The result is never null: if both ids are null, shortenId's parameter check throws.
     */
    public final String primaryId(ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        String boxCode = shipmentIdentifier.getBoxCode();
        String format = boxCode != null ? BoxCodeFormatter.INSTANCE.formatBoxCode(boxCode) : null;
        if (format != null) {
            return format;
        }
        return instance.shortenId(
                shipmentIdentifier.getExternalRef() != null ?
                        shipmentIdentifier.getExternalRef() :
                        shipmentIdentifier.getShipmentId()
        );
    }

    public final String shortenId(String identifier) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");

        // Identifiers longer than six characters (ignoring dashes) are abbreviated
        String normalized = StringsKt.replace(identifier, "-", "", false);
        // Example: "AB-CD-EF" normalises to six characters, so it is returned as given, dashes
        // included.
        if (normalized.length() <= 6) {
            return identifier;
        }

        // The suffix is taken from the original string, so it may contain dashes. For example,
        // "ABC-DEF-GH" has eight characters without dashes and becomes "...DEF-GH".
        String suffix = StringsKt.takeLast(identifier, 6);
        return "..." + suffix;
    }
}
