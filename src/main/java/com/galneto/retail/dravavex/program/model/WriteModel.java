package com.galneto.retail.dravavex.program.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the write screen puts on a tag: the product's GTIN, its batch code, and, when only one
 * tag may be overwritten, the EPC URI that tag carries now.
 */
public class WriteModel implements Parcelable {
    public static final Creator<WriteModel> CREATOR = new Creator<WriteModel>() {
        @Override
        public WriteModel createFromParcel(Parcel parcel) {
            return new WriteModel(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public WriteModel[] newArray(int size) {
            return new WriteModel[size];
        }
    };

    private final String productGtin;
    private final String batchCode;
    private final String targetEpcUri;

    public WriteModel(String productGtin, String batchCode, String targetEpcUri) {
        this.productGtin = productGtin;
        this.batchCode = batchCode;
        this.targetEpcUri = targetEpcUri;
    }

    public String getProductGtin() {
        return productGtin;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public String getTargetEpcUri() {
        return targetEpcUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(productGtin);
        parcel.writeString(batchCode);
        parcel.writeString(targetEpcUri);
    }
}
