/*
 * Immutable value object carrying everything one shipment row in the overview shows, as produced
 * by OverviewMapper. Four fields are required and null-checked in the constructor. Description,
 * full identifier, shipment type and ptc may be null. equals, hashCode and toString cover all ten
 * fields, so two models are equal only when every displayed value matches.
 */
package app.overview2;

import kotlin.jvm.internal.Intrinsics;

public final class OverviewModel {

    private final String shortenedIdentifier;

    private final String identifierLabel;
    private final String formattedFullIdentifier;

    private final String destinationName;
    private final String description;
    /**
     * Number of items in the shipment; OverviewMapper fills it with the size of the SGTIN list.
     */
    private final int itemCount;
    private final String shipmentType;
    private final String ptc;

    /**
     * Drawable resource id, not an image; OverviewMapper picks one of the status icons.
     */
    private final int statusImage;

    /**
     * Already-resolved display text for the status, not a status code.
     */
    private final String status;

    /**
     * Passing null for shortenedIdentifier, identifierLabel, destinationName or status fails
     * immediately. The other reference arguments are stored as given.
     */
    public OverviewModel(String shortenedIdentifier, String identifierLabel, String formattedFullIdentifier, String destinationName, String description, int itemCount, String shipmentType, String ptc, int statusImage, String status) {
        Intrinsics.checkNotNullParameter(shortenedIdentifier, "shortenedIdentifier");
        Intrinsics.checkNotNullParameter(identifierLabel, "identifierLabel");
        Intrinsics.checkNotNullParameter(destinationName, "destinationName");
        Intrinsics.checkNotNullParameter(status, "status");
        this.shortenedIdentifier = shortenedIdentifier;
        this.identifierLabel = identifierLabel;
        this.formattedFullIdentifier = formattedFullIdentifier;
        this.destinationName = destinationName;
        this.description = description;
        this.itemCount = itemCount;
        this.shipmentType = shipmentType;
        this.ptc = ptc;
        this.statusImage = statusImage;
        this.status = status;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDestinationName() {
        return this.destinationName;
    }

    public final String getFormattedFullIdentifier() {
        return this.formattedFullIdentifier;
    }

    public final String getIdentifierLabel() {
        return this.identifierLabel;
    }

    public final int getItemCount() {
        return this.itemCount;
    }

    /**
     * Compares fields in declaration order, using null-safe equality for references and == for the
     * two ints, and returns at the first mismatch.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OverviewModel)) {
            return false;
        }
        OverviewModel overviewModel = (OverviewModel) other;
        if (!Intrinsics.areEqual(this.shortenedIdentifier, overviewModel.shortenedIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.identifierLabel, overviewModel.identifierLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.formattedFullIdentifier, overviewModel.formattedFullIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destinationName, overviewModel.destinationName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, overviewModel.description)) {
            return false;
        }
        if (this.itemCount != overviewModel.itemCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shipmentType, overviewModel.shipmentType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ptc, overviewModel.ptc)) {
            return false;
        }
        if (this.statusImage != overviewModel.statusImage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, overviewModel.status)) {
            return false;
        }
        return true;
    }

    public final String getPtc() {
        return this.ptc;
    }

    public final String getShipmentType() {
        return this.shipmentType;
    }

    public final String getShortenedIdentifier() {
        return this.shortenedIdentifier;
    }

    public final String getStatus() {
        return this.status;
    }

    public final int getStatusImage() {
        return this.statusImage;
    }

    public int hashCode() {
        // Folds the ten fields as result = result*31 + fieldHash in declaration order, starting
        // from shortenedIdentifier's hash. Null fields add 0, and Integer.hashCode returns the int
        // itself.
        int result = (((this.shortenedIdentifier.hashCode() * 31) + this.identifierLabel.hashCode()) * 31) + (formattedFullIdentifier == null ? 0 : formattedFullIdentifier.hashCode());
        // Example: with result r after three fields, destinationName hash d, a null description
        // and itemCount 4, this line gives ((r*31+d)*31+0)*31+4.
        result = (((((result * 31) + this.destinationName.hashCode()) * 31) + (description == null ? 0 : description.hashCode())) * 31) + Integer.hashCode(this.itemCount);
        // Int arithmetic wraps silently on overflow. Equal models still hash alike because the
        // same fields feed both equals and hashCode.
        return (((((((result * 31) + (shipmentType == null ? 0 : shipmentType.hashCode())) * 31) + (ptc == null ? 0 : ptc.hashCode())) * 31) + Integer.hashCode(this.statusImage)) * 31) + this.status.hashCode();
    }

    /**
     * Lists every field in declaration order, and nullable ones print as null.
     */
    public String toString() {
        String shortenedIdentifier = this.shortenedIdentifier;
        String identifierLabel = this.identifierLabel;
        return "OverviewModel(shortenedIdentifier=" + shortenedIdentifier + ", identifierLabel=" + identifierLabel + ", formattedFullIdentifier=" + this.formattedFullIdentifier + ", destinationName=" + this.destinationName + ", description=" + this.description + ", itemCount=" + this.itemCount + ", shipmentType=" + this.shipmentType + ", ptc=" + this.ptc + ", statusImage=" + this.statusImage + ", status=" + this.status + ")";
    }
}
