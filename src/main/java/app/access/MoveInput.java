/*
 * Immutable, parcelable parameters for a stock move: an optional source location id, a required
 * destination id, a refill use case and a GTIN whitelist. writeToParcel writes the four fields in
 * a fixed order, and MoveInputCreator reads them back in that same order to rebuild an instance.
 * Equality and hashing cover all four fields, so two inputs with the same values compare equal and
 * hash alike.
 */
package app.access;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.move2.RefillType;
import app.gtin4.MoveGtinWhitelist;

public final class MoveInput implements Parcelable {
    public static final Parcelable.Creator<MoveInput> CREATOR = new MoveInputCreator();
    private final MoveGtinWhitelist gtinWhiteList;
    private final String fromLocationId;
    private final String toLocationId;
    private final RefillType useCase;

    /**
     * fromLocationId may be null. Each of the other three is checked, and a null throws
     * NullPointerException before any field is set.
     */
    public MoveInput(String fromLocationId, String toLocationId, RefillType refillType, MoveGtinWhitelist gtinWhiteList) {
        Intrinsics.checkNotNullParameter(toLocationId, "toLocationId");
        Intrinsics.checkNotNullParameter(refillType, "useCase");
        Intrinsics.checkNotNullParameter(gtinWhiteList, "gtinWhiteList");
        this.fromLocationId = fromLocationId;
        this.toLocationId = toLocationId;
        this.useCase = refillType;
        this.gtinWhiteList = gtinWhiteList;
    }

    /**
     * Default-argument entry point. Bit 1 of defaultsMask replaces fromLocationId with null, and
     * bit 8 replaces the whitelist with one built from an empty list. For example, mask 9 gives a
     * move with no source and an empty whitelist, and the values passed for those two slots are
     * ignored.
     */
    public /* synthetic */ MoveInput(String fromLocationId, String toLocationId, RefillType refillType, MoveGtinWhitelist moveGtinWhitelist, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this((defaultsMask & 1) != 0 ? null : fromLocationId, toLocationId, refillType, (defaultsMask & 8) != 0 ? new MoveGtinWhitelist(CollectionsKt.emptyList()) : moveGtinWhitelist);
    }

    public final String getFromLocationId() {
        return this.fromLocationId;
    }

    public final MoveGtinWhitelist getGtinWhiteList() {
        return this.gtinWhiteList;
    }

    public final String getToLocationId() {
        return this.toLocationId;
    }

    public final RefillType getUseCase() {
        return this.useCase;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MoveInput)) {
            return false;
        }
        MoveInput moveInput = (MoveInput) other;
        if (!Intrinsics.areEqual(this.fromLocationId, moveInput.fromLocationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toLocationId, moveInput.toLocationId)) {
            return false;
        }
        if (this.useCase != moveInput.useCase) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gtinWhiteList, moveInput.gtinWhiteList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String fromLocationId = this.fromLocationId;
        // Folds the four fields in declaration order with the usual 31 multiplier; a null source
        // id contributes 0.
        return ((((((fromLocationId == null ? 0 : fromLocationId.hashCode()) * 31) + this.toLocationId.hashCode()) * 31) + this.useCase.hashCode()) * 31) + this.gtinWhiteList.hashCode();
    }

    @Override
    public String toString() {
        String fromId = this.fromLocationId;
        String toId = this.toLocationId;
        RefillType refillType = this.useCase;
        return "MoveInput(fromLocationId=" + fromId + ", toLocationId=" + toId + ", useCase=" + refillType + ", gtinWhiteList=" + this.gtinWhiteList + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.fromLocationId);
        parcel.writeString(this.toLocationId);
        // The use case is sent as its enum name, so createFromParcel can rebuild it with valueOf.
        // A name that RefillType no longer has makes valueOf throw IllegalArgumentException.
        parcel.writeString(this.useCase.name());
        parcel.writeParcelable(this.gtinWhiteList, flags);
    }

    public static final class MoveInputCreator implements Parcelable.Creator<MoveInput> {
        @Override // android.os.Parcelable.Creator
        public final MoveInput createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads must match the write order exactly: source, destination, use-case name,
            // then whitelist. A null destination read here fails the constructor's null check.
            return new MoveInput(parcel.readString(), parcel.readString(), RefillType.valueOf(parcel.readString()), (MoveGtinWhitelist) parcel.readParcelable(MoveInput.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final MoveInput[] newArray(int size) {
            return new MoveInput[size];
        }
    }
}
