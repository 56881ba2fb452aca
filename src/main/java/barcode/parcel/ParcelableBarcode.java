/*
 * Wraps a barcode value string and its Barcode2.BarcodeType so they can cross an Android Parcel.
 * writeToParcel stores both fields as strings, and CREATOR reads them back in the same order.
 * Equality and hashing use both fields. toBarcode and ParcelableBarcodeKt.toParcelable convert to
 * and from Barcode2.
 */
package barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import scanner.barcode.Barcode2;

public final class ParcelableBarcode implements Parcelable {

    private final String value;

    private final Barcode2.BarcodeType type;

    /**
     * Android finds the unparceling factory through a public static field that must be named
     * CREATOR.
     */
    public static final Parcelable.Creator<ParcelableBarcode> CREATOR = new ParcelCreator();

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }

        if (!(other instanceof ParcelableBarcode)) {
            return false;
        }

        ParcelableBarcode obj = (ParcelableBarcode) other;

        if (!Intrinsics.areEqual(this.value, obj.value)) {
            return false;
        }

        return this.type == obj.type;
    }

    @Override
    public int hashCode() {
        // Combines the value hash and the type hash with the usual multiplier 31, so it agrees
        // with equals; neither field can be null, because the constructor rejects null.
        return this.value.hashCode() * 31 + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "ParcelableBarcode(value=" + this.value + ", type=" + this.type + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.value);
        // Writes the enum constant's name, which createFromParcel turns back into a constant with
        // valueOf, so both sides must keep this field order.
        out.writeString(this.type.name());
    }

    public final Barcode2.BarcodeType getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    public final Barcode2 toBarcode() {
        return new Barcode2(this.value, this.type);
    }

    public ParcelableBarcode(String value, Barcode2.BarcodeType type) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(type, "type");

        this.value = value;
        this.type = type;
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final ParcelableBarcode createFromParcel(Parcel parcel) {

            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // Java evaluates the arguments left to right, so the value string is read before the
            // type name, matching the write order. A name with no matching constant makes valueOf
            // throw IllegalArgumentException, and a null name throws NullPointerException.
            return new ParcelableBarcode(
                    parcel.readString(),
                    Barcode2.BarcodeType.valueOf(parcel.readString())
            );
        }

        @Override
        public final ParcelableBarcode[] newArray(int size) {
            return new ParcelableBarcode[size];
        }
    }
}
