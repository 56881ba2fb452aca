/*
 * Immutable pair of a GTIN and an EPC URI that can be sent through an Android Parcel, with value
 * equality over both fields. writeToParcel writes gtin and then epcUri, and CREATOR reads them
 * back in that same order, so the two must change together. gtin may be null, while the
 * constructor checks that epcUri is non-null.
 */
package app.bratalin;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class BrataLinModel implements Parcelable {
   public static final Creator<BrataLinModel> CREATOR = new Creator<BrataLinModel>() {
      public BrataLinModel createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // The first string read becomes gtin and the second becomes epcUri, matching the write
         // order below; a null epcUri fails the constructor's check.
         return new BrataLinModel(parcel.readString(), parcel.readString());
      }

      public BrataLinModel[] newArray(int size) {
         return new BrataLinModel[size];
      }
   };
   
   private final String epcUri;
   
   private final String gtin;
   
   public BrataLinModel(String gtin, String epcUri) {
      Intrinsics.checkNotNullParameter(epcUri, "epcUri");
      this.gtin = gtin;
      this.epcUri = epcUri;
   }
   
   public final String getEpcUri() {
      return this.epcUri;
   }
   
   public final String getGtin() {
      return this.gtin;
   }
   
   public int describeContents() {
      return 0;
   }
   
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BrataLinModel)) {
         return false;
      } else {
         BrataLinModel model = (BrataLinModel)other;
         if(!Intrinsics.areEqual(this.gtin, model.gtin)) {
            return false;
         } else if(!Intrinsics.areEqual(this.epcUri, model.epcUri)) {
            return false;
         } else {
            return true;
         }
      }
   }
   
   public int hashCode() {
      int gtinHash;
      if(this.gtin == null) {
         gtinHash = 0;
      } else {
         gtinHash = this.gtin.hashCode();
      }
      // A null gtin counts as 0, so in that case the hash is just epcUri's hash; equal pairs give
      // equal hashes because equals compares the same two fields.
      return gtinHash * 31 + this.epcUri.hashCode();
   }
   
   public String toString() {
      return "BrataLinModel(gtin=" + this.gtin + ", epcUri=" + this.epcUri + ")";
   }
   
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.gtin);
      out.writeString(this.epcUri);
   }
}
