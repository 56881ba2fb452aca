/*
 * Carries up to four product identifiers, a GTIN, an option code and an EPC in hex and URI form,
 * plus the wall-clock time the object was built. The constructor refuses an instance where every
 * identifier is null or blank. isOptionOnly and hasEpc classify which identifiers are present,
 * using the same filter that drops nulls first and blanks second. equals, hashCode and the parcel
 * format cover only the four strings, so createdAt is reset whenever a copy is rebuilt from a
 * Parcel.
 */
package identify;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;

public final class IdentifyInput implements Parcelable {
    public static final Parcelable.Creator<IdentifyInput> CREATOR = new Creator();

    private final String gtin;
    private final String optionCode;
    private final String epcHex;
    private final String epcUri;
    /**
     * Milliseconds since the epoch from System.currentTimeMillis; two inputs with equal strings
     * but different times are still equal.
     */
    private final long createdAt;

    public IdentifyInput(String gtin, String optionCode, String epcHex, String epcUri) {
        this.gtin = gtin;
        this.optionCode = optionCode;
        this.epcHex = epcHex;
        this.epcUri = epcUri;
        this.createdAt = System.currentTimeMillis();
        // At least one identifier must be present and not blank
        Iterable values = CollectionsKt.listOfNotNull(new String[]{gtin, optionCode, epcHex, epcUri});
        Collection nonBlank = new ArrayList();
        for (Object value : values) {
            if (!StringsKt.isBlank((String) value)) {
                nonBlank.add(value);
            }
        }
        if (!(!nonBlank.isEmpty())) {
            throw new IllegalArgumentException("IdentifyInput is not valid without a gtin or optionCode or epcHex or epcUri!");
        }
    }

    /* Each set bit of defaultsMask replaces the matching argument with null */
    public /* synthetic */ IdentifyInput(String gtin, String optionCode, String epcHex, String epcUri, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 map to gtin, optionCode, epcHex and epcUri. A mask of 12 with gtin
        // "123" nulls both EPC fields and still passes validation, while a mask of 15 always
        // throws.
        this((defaultsMask & 1) != 0 ? null : gtin, (defaultsMask & 2) != 0 ? null : optionCode, (defaultsMask & 4) != 0 ? null : epcHex, (defaultsMask & 8) != 0 ? null : epcUri);
    }

    public final String getEpcHex() {
        return this.epcHex;
    }

    public final String getEpcUri() {
        return this.epcUri;
    }

    public final String getGtin() {
        return this.gtin;
    }

    public final String getOptionCode() {
        return this.optionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdentifyInput)) {
            return false;
        }
        IdentifyInput identifyInput = (IdentifyInput) obj;
        if (!Intrinsics.areEqual(this.gtin, identifyInput.gtin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optionCode, identifyInput.optionCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.epcHex, identifyInput.epcHex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.epcUri, identifyInput.epcUri)) {
            return false;
        }
        return true;
    }

    /**
     * True only when gtin and both EPC fields are null or blank and optionCode has non-whitespace
     * text. For example, optionCode "A" with gtin " " returns true, but adding any non-blank
     * epcUri returns false.
     */
    public final boolean isOptionOnly() {
        Iterable values = CollectionsKt.listOfNotNull(new String[]{this.epcHex, this.epcUri, this.gtin});
        Collection nonBlank = new ArrayList();
        for (Object value : values) {
            if (!StringsKt.isBlank((String) value)) {
                nonBlank.add(value);
            }
        }
        if (!nonBlank.isEmpty()) {
            return false;
        }
        String option = this.optionCode;
        if (option == null || StringsKt.isBlank(option)) {
            return false;
        }
        return true;
    }

    public final boolean hasEpc() {
        // True if either EPC form has non-whitespace text; gtin and optionCode play no part.
        Iterable values = CollectionsKt.listOfNotNull(new String[]{this.epcHex, this.epcUri});
        Collection nonBlank = new ArrayList();
        for (Object value : values) {
            if (!StringsKt.isBlank((String) value)) {
                nonBlank.add(value);
            }
        }
        if (!nonBlank.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the four strings with multiplier 31, with nulls counting as 0, and leaves out
        // createdAt so equal objects get equal hashes.
        String gtinValue = this.gtin;
        int epcUriHash = 0;
        int gtinHash = (gtinValue == null ? 0 : gtinValue.hashCode()) * 31;
        String optionCodeValue = this.optionCode;
        int optionCodeHash = (gtinHash + (optionCodeValue == null ? 0 : optionCodeValue.hashCode())) * 31;
        String epcHexValue = this.epcHex;
        int epcHexHash = (optionCodeHash + (epcHexValue == null ? 0 : epcHexValue.hashCode())) * 31;
        String epcUriValue = this.epcUri;
        if (epcUriValue != null) {
            epcUriHash = epcUriValue.hashCode();
        }
        return epcHexHash + epcUriHash;
    }

    @Override
    public String toString() {
        // The "unique?" flag is the result of hasEpc(), and absent fields print as the text null.
        return "gtin " + this.gtin + " (option " + this.optionCode + "), unique? " + hasEpc() + " (" + this.epcUri + ", " + this.epcHex + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the four strings are written, in the order createFromParcel reads them; createdAt
        // is not written.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.gtin);
        parcel.writeString(this.optionCode);
        parcel.writeString(this.epcHex);
        parcel.writeString(this.epcUri);
    }

    public static final class Creator implements Parcelable.Creator<IdentifyInput> {
        @Override
        public final IdentifyInput createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the four readString calls left to right, matching the write order.
            // Going through the public constructor reruns the non-blank check and stamps a fresh
            // createdAt, so a parcel holding four nulls throws IllegalArgumentException here.
            return new IdentifyInput(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final IdentifyInput[] newArray(int size) {
            return new IdentifyInput[size];
        }
    }
}
