/*
 * Holds nineteen final fields describing one shipment: several strings, eight Dates, a status, a
 * raw list and two Boolean flags. Of the constructor arguments only status is checked for null;
 * every other field may be absent. equals and hashCode cover all nineteen fields in the same
 * order, so two models are equal only when every field matches. toKey reduces a model to an
 * identifier built from three of its strings.
 */
package app.shipment4;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import shipment.identifier.ShipmentIdentifier;

public final class ShipmentModel {
    @Nullable
    private final String shipmentId;
    @Nullable
    private final String boxCode;
    @Nullable
    private final String externalRef;
    @Nullable
    private final String source;
    @Nullable
    private final String destination;
    @Nullable
    private final String ptc;
    @Nullable
    private final String description;
    /**
     * The Date objects are stored exactly as passed and are mutable. Changing one after
     * construction changes this model's equals and hashCode results.
     */
    @Nullable
    private final Date createdTime;
    @Nullable
    private final Date recordTime;
    @Nullable
    private final Date readyToShipTime;
    @Nullable
    private final Date lastModifiedTime;
    @Nullable
    private final Date inTransitTime;
    @Nullable
    private final Date receivedTime;
    @Nullable
    private final Date expectedDeliveryTime;
    /**
     * The only field that cannot be null. equals compares it by reference, and hashCode uses it
     * without a null guard.
     */
    @NotNull
    private final ShipmentStatus status;
    /**
     * Raw list held by reference. It takes part in equality through List.equals, so the same
     * elements in a different order make two models unequal.
     */
    @Nullable
    private final List sgtins;
    @Nullable
    private final String shipmentType;
    /**
     * Three-valued flags: null, false and true are all distinct for equals, and null hashes to 0.
     */
    @Nullable
    private final Boolean finished;
    @Nullable
    private final Boolean storedOnServer;

    /**
     * Compares the fields one by one and stops at the first mismatch. areEqual treats two nulls as
     * equal, so a field that is absent in both models still matches.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShipmentModel)) {
            return false;
        } else {
            ShipmentModel otherModel = (ShipmentModel)other;
            if (!Intrinsics.areEqual(this.shipmentId, otherModel.shipmentId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.boxCode, otherModel.boxCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.externalRef, otherModel.externalRef)) {
                return false;
            } else if (!Intrinsics.areEqual(this.source, otherModel.source)) {
                return false;
            } else if (!Intrinsics.areEqual(this.destination, otherModel.destination)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ptc, otherModel.ptc)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, otherModel.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.createdTime, otherModel.createdTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.recordTime, otherModel.recordTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.readyToShipTime, otherModel.readyToShipTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastModifiedTime, otherModel.lastModifiedTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.inTransitTime, otherModel.inTransitTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.receivedTime, otherModel.receivedTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expectedDeliveryTime, otherModel.expectedDeliveryTime)) {
                return false;
            } else if (this.status != otherModel.status) {
                return false;
            } else if (!Intrinsics.areEqual(this.sgtins, otherModel.sgtins)) {
                return false;
            } else if (!Intrinsics.areEqual(this.shipmentType, otherModel.shipmentType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.finished, otherModel.finished)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.storedOnServer, otherModel.storedOnServer);
            }
        }
    }

    @Nullable
    public final String getBoxCode() {
        return this.boxCode;
    }

    @Nullable
    public final Date getCreatedTime() {
        return this.createdTime;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getDestination() {
        return this.destination;
    }

    @Nullable
    public final String getExternalRef() {
        return this.externalRef;
    }

    @Nullable
    public final Boolean getFinished() {
        return this.finished;
    }

    @Nullable
    public final Date getLastModifiedTime() {
        return this.lastModifiedTime;
    }

    @Nullable
    public final String getPtc() {
        return this.ptc;
    }

    /**
     * Folds each field into result with multiplier 31, in declaration order, counting null as 0;
     * int overflow wraps silently. Example: with every field null except status, result stays 0
     * until status, is then status.hashCode(), and is multiplied by 31 four more times, that is by
     * 923521.
     */
    @Override
    public int hashCode() {
        int result = this.shipmentId == null ? 0 : this.shipmentId.hashCode();
        result = result * 31 + (this.boxCode == null ? 0 : this.boxCode.hashCode());
        result = result * 31 + (this.externalRef == null ? 0 : this.externalRef.hashCode());
        result = result * 31 + (this.source == null ? 0 : this.source.hashCode());
        result = result * 31 + (this.destination == null ? 0 : this.destination.hashCode());
        result = result * 31 + (this.ptc == null ? 0 : this.ptc.hashCode());
        result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
        result = result * 31 + (this.createdTime == null ? 0 : this.createdTime.hashCode());
        result = result * 31 + (this.recordTime == null ? 0 : this.recordTime.hashCode());
        result = result * 31 + (this.readyToShipTime == null ? 0 : this.readyToShipTime.hashCode());
        result = result * 31 + (this.lastModifiedTime == null ? 0 : this.lastModifiedTime.hashCode());
        result = result * 31 + (this.inTransitTime == null ? 0 : this.inTransitTime.hashCode());
        result = result * 31 + (this.receivedTime == null ? 0 : this.receivedTime.hashCode());
        result = result * 31 + (this.expectedDeliveryTime == null ? 0 : this.expectedDeliveryTime.hashCode());
        // Enum hashCode is identity-based, so this term, and with it the whole hash, can differ
        // between runs of the process.
        result = result * 31 + this.status.hashCode();
        result = result * 31 + (this.sgtins == null ? 0 : this.sgtins.hashCode());
        result = result * 31 + (this.shipmentType == null ? 0 : this.shipmentType.hashCode());
        result = result * 31 + (this.finished == null ? 0 : this.finished.hashCode());
        result = result * 31 + (this.storedOnServer == null ? 0 : this.storedOnServer.hashCode());
        return result;
    }

    @Nullable
    public final Date getReadyToShipTime() {
        return this.readyToShipTime;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model's equality and
     * hash.
     */
    @Nullable
    public final List getSgtins() {
        return this.sgtins;
    }

    @Nullable
    public final String getShipmentId() {
        return this.shipmentId;
    }

    /**
     * Builds a new identifier from shipmentId, boxCode and externalRef on every call. The other
     * sixteen fields play no part, so models that differ only in status or timestamps produce
     * identifiers from the same three values.
     */
    @NotNull
    public final ShipmentIdentifier toKey() {
        return new ShipmentIdentifier(this.shipmentId, this.boxCode, this.externalRef);
    }

    @Nullable
    public final String getShipmentType() {
        return this.shipmentType;
    }

    @Nullable
    public final String getSource() {
        return this.source;
    }

    @NotNull
    public final ShipmentStatus getStatus() {
        return this.status;
    }

    @Nullable
    public final Boolean getStoredOnServer() {
        return this.storedOnServer;
    }

    /**
     * Lists all nineteen fields in declaration order. Dates print through Date.toString, and the
     * list prints through its own toString.
     */
    @Override
    @NotNull
    public String toString() {
        return "ShipmentModel(shipmentId=" + this.shipmentId + ", boxCode=" + this.boxCode + ", externalRef=" + this.externalRef + ", source=" + this.source + ", destination=" + this.destination + ", ptc=" + this.ptc + ", description=" + this.description + ", createdTime=" + this.createdTime + ", recordTime=" + this.recordTime + ", readyToShipTime=" + this.readyToShipTime + ", lastModifiedTime=" + this.lastModifiedTime + ", inTransitTime=" + this.inTransitTime + ", receivedTime=" + this.receivedTime + ", expectedDeliveryTime=" + this.expectedDeliveryTime + ", status=" + this.status + ", sgtins=" + this.sgtins + ", shipmentType=" + this.shipmentType + ", finished=" + this.finished + ", storedOnServer=" + this.storedOnServer + ')';
    }

    /**
     * Assigns every argument directly without copying it. status is checked first, so a null
     * status fails before any field is set.
     */
    public ShipmentModel(@Nullable String shipmentId, @Nullable String boxCode, @Nullable String externalRef, @Nullable String source, @Nullable String destination, @Nullable String ptc, @Nullable String description, @Nullable Date createdTime, @Nullable Date recordTime, @Nullable Date readyToShipTime, @Nullable Date lastModifiedTime, @Nullable Date inTransitTime, @Nullable Date receivedTime, @Nullable Date expectedDeliveryTime, @NotNull ShipmentStatus status, @Nullable List sgtins, @Nullable String shipmentType, @Nullable Boolean finished, @Nullable Boolean storedOnServer) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.shipmentId = shipmentId;
        this.boxCode = boxCode;
        this.externalRef = externalRef;
        this.source = source;
        this.destination = destination;
        this.ptc = ptc;
        this.description = description;
        this.createdTime = createdTime;
        this.recordTime = recordTime;
        this.readyToShipTime = readyToShipTime;
        this.lastModifiedTime = lastModifiedTime;
        this.inTransitTime = inTransitTime;
        this.receivedTime = receivedTime;
        this.expectedDeliveryTime = expectedDeliveryTime;
        this.status = status;
        this.sgtins = sgtins;
        this.shipmentType = shipmentType;
        this.finished = finished;
        this.storedOnServer = storedOnServer;
        this.toKey();
    }
}
