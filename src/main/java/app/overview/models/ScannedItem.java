/*
 * Parcelable record for one scanned article: gtin, article name, size-and-color text, an optional
 * code and image URL, a scanned quantity and a mutable removable flag. Equality and hashing cover
 * all seven fields. The parcel form writes them in a fixed order, and ScannedItemCreator reads
 * them back in that same order.
 */
package app.overview.models;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only gtin, articleName and sizeAndColor are passed to Intrinsics.checkNotNullParameter in the constructor; code and
 * imageUrl may be null, which hashCode counts as 0.
 */
public final class ScannedItem implements Parcelable {

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<ScannedItem> CREATOR = new ScannedItemCreator();

    private final String articleName;
    private final String code;
    private final String gtin;
    private final String imageUrl;
    /**
     * This is the only field a setter can change; equals and hashCode include it, so changing it
     * after storing the item in a hash-based collection gives the item a different hash.
     */
    private boolean removable;
    /**
     * Not final, but no method in this class changes it after construction.
     */
    private int scannedQuantity;
    private final String sizeAndColor;

    public ScannedItem(String gtin, String articleName, String sizeAndColor, String code, String imageUrl, int scannedQuantity, boolean removable) {
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        Intrinsics.checkNotNullParameter(articleName, "articleName");
        Intrinsics.checkNotNullParameter(sizeAndColor, "sizeAndColor");
        this.gtin = gtin;
        this.articleName = articleName;
        this.sizeAndColor = sizeAndColor;
        this.code = code;
        this.imageUrl = imageUrl;
        this.scannedQuantity = scannedQuantity;
        this.removable = removable;
    }


    @Override
    public int describeContents() { return 0; }

    public boolean equals(Object obj) {

        if (this != obj) {
            if (!(obj instanceof ScannedItem)) { return false; }

            ScannedItem scannedItem = (ScannedItem) obj;
            if (!Intrinsics.areEqual(this.gtin, scannedItem.gtin)) { return false; }
            if (!Intrinsics.areEqual(this.articleName, scannedItem.articleName)) { return false; }
            if (!Intrinsics.areEqual(this.sizeAndColor, scannedItem.sizeAndColor)) { return false; }
            if (!Intrinsics.areEqual(this.code, scannedItem.code)) { return false; }
            if (!Intrinsics.areEqual(this.imageUrl, scannedItem.imageUrl)) { return false; }
            // Quantity and removable are compared too, so the same article held with two different
            // counts gives two unequal items.
            if (this.scannedQuantity != scannedItem.scannedQuantity) { return false; }
            if (this.removable != scannedItem.removable) { return false; }
            return true;
        }

        return true;
    }

    public final String getArticleName() {
        return this.articleName;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getGtin() {
        return this.gtin;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final boolean getRemovable() {
        return this.removable;
    }

    public final int getScannedQuantity() {
        return this.scannedQuantity;
    }

    public final String getSizeAndColor() {
        return this.sizeAndColor;
    }

    public final void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public int hashCode() {
        // Uses the usual multiply-by-31 fold over the fields in equals order. Example: if gtin,
        // articleName and sizeAndColor hash to 1, 2 and 3, ((1*31+2)*31+3)*31 = 31806; a null code
        // then adds 0, giving (31806+0)*31 = 985986.
        int hashCode = ((((this.gtin.hashCode() * 31) + this.articleName.hashCode()) * 31) + this.sizeAndColor.hashCode()) * 31;
        String code = this.code;
        int imageUrlHash = 0;
        int hashCode2 = (hashCode + (code == null ? 0 : code.hashCode())) * 31;
        String imageUrl = this.imageUrl;
        if (imageUrl != null) {
            imageUrlHash = imageUrl.hashCode();
        }
        // Integer.hashCode returns the quantity itself, and Boolean.hashCode returns 1231 for true
        // and 1237 for false.
        return ((((hashCode2 + imageUrlHash) * 31) + Integer.hashCode(this.scannedQuantity)) * 31) + Boolean.hashCode(this.removable);
    }

    public String toString() {
        // StringBuilder.append prints a null code or imageUrl as the text null.
        StringBuilder head = new StringBuilder().append("ScannedItemModel(gtin=").append(this.gtin).append(", articleName=").append(this.articleName).append(", sizeAndColor=").append(this.sizeAndColor).append(", code=").append(this.code).append(", imageUrl=");
        StringBuilder builder = head.append(this.imageUrl).append(", scannedQuantity=").append(this.scannedQuantity);
        builder = builder.append(", isRemovable=").append(this.removable);
        builder.append(")");
        return builder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here must match the read order in createFromParcel exactly; the boolean
        // goes out as the int 1 or 0.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.gtin);
        parcel.writeString(this.articleName);
        parcel.writeString(this.sizeAndColor);
        parcel.writeString(this.code);
        parcel.writeString(this.imageUrl);
        parcel.writeInt(this.scannedQuantity);
        parcel.writeInt(this.removable ? 1 : 0);
    }

    public static final class ScannedItemCreator implements Creator<ScannedItem>  {

        @Override
        public ScannedItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads mirror the order in writeToParcel; if gtin, articleName or sizeAndColor comes
            // back null, the constructor throws.
            String gtin = parcel.readString();
            String articleName = parcel.readString();
            String sizeAndColor = parcel.readString();
            String code = parcel.readString();
            String imageUrl = parcel.readString();
            int scannedQuantity = parcel.readInt();
            // Any nonzero int reads as true, so only 0 gives false.
            boolean removable = true;
            if (parcel.readInt() == 0) {
                removable = false;
            }
            return new ScannedItem(gtin, articleName, sizeAndColor, code, imageUrl, scannedQuantity, removable);
        }

        @Override
        public ScannedItem[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Parcel to fill when reading
            // typed arrays.
            return new ScannedItem[size];
        }
    }

}
