/*
 * Records three optional Date values and treats them as one value, with equality, hashing and text
 * all built from the three.
 */
package app.shipment4;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SyncMetaDataModel {
    /**
     * Only the constructor writes these private fields here. equals and hashCode therefore see the
     * values passed at construction, unless a stored Date object is mutated later.
     */
    @Nullable
    private Date typesUpdated;
    @Nullable
    private Date destinationsUpdated;
    @Nullable
    private Date parcelTemplatesUpdated;

    /**
     * Compares the three Dates in order with areEqual. Date equality uses the millisecond time, so
     * separate objects for the same instant match, and two nulls also match.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SyncMetaDataModel)) {
            return false;
        } else {
            SyncMetaDataModel otherModel = (SyncMetaDataModel)other;
            if (!Intrinsics.areEqual(this.typesUpdated, otherModel.typesUpdated)) {
                return false;
            } else if (!Intrinsics.areEqual(this.destinationsUpdated, otherModel.destinationsUpdated)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.parcelTemplatesUpdated, otherModel.parcelTemplatesUpdated);
            }
        }
    }

    @Nullable
    public final Date getDestinationsUpdated() {
        return this.destinationsUpdated;
    }

    @Nullable
    public final Date getParcelTemplatesUpdated() {
        return this.parcelTemplatesUpdated;
    }

    @Nullable
    public final Date getTypesUpdated() {
        return this.typesUpdated;
    }

    @Override
    public int hashCode() {
        // Computes (a * 31 + b) * 31 + c, with null counted as 0; Date.hashCode folds the
        // millisecond value into an int. Example: with only typesUpdated set, at time 1000, the
        // result is 1000 * 961 = 961000.
        return ((this.typesUpdated == null ? 0 : this.typesUpdated.hashCode()) * 31 + (this.destinationsUpdated == null ? 0 : this.destinationsUpdated.hashCode())) * 31 + (this.parcelTemplatesUpdated == null ? 0 : this.parcelTemplatesUpdated.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "SyncMetaDataModel(typesUpdated=" + this.typesUpdated + ", destinationsUpdated=" + this.destinationsUpdated + ", parcelTemplatesUpdated=" + this.parcelTemplatesUpdated + ')';
    }

    public SyncMetaDataModel(@Nullable Date typesUpdated, @Nullable Date destinationsUpdated, @Nullable Date parcelTemplatesUpdated) {
        this.typesUpdated = typesUpdated;
        this.destinationsUpdated = destinationsUpdated;
        this.parcelTemplatesUpdated = parcelTemplatesUpdated;
    }
}
