/*
 * Parcelable value describing one expected shipment line by gtin, option, size, code and an
 * expected int quantity, so it can be passed between Android components in an Intent. The
 * constructor rejects null strings, which lets hashCode call each string's hashCode without null
 * checks. writeToParcel and the nested Creator work as a pair: the Creator rebuilds an instance by
 * reading the fields back in exactly the order they were written. Equality compares all five
 * fields.
 */
package app.garderen;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExpectedInShipmentModel implements Parcelable {
   /**
    * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
    * public, static and keep that name.
    */
   public static final Parcelable.Creator<ExpectedInShipmentModel> CREATOR = new Creator();
   private final String gtin;
   private final String option;
   private final String size;
   private final String code;
   private final int expected;

   public ExpectedInShipmentModel(String gtin, String option, String size, String code, int expected) {
      Intrinsics.checkNotNullParameter(gtin, "gtin");
      Intrinsics.checkNotNullParameter(option, "option");
      Intrinsics.checkNotNullParameter(size, "size");
      Intrinsics.checkNotNullParameter(code, "code");
      this.gtin = gtin;
      this.option = option;
      this.size = size;
      this.code = code;
      this.expected = expected;
   }

   public final String getCode() {
      return this.code;
   }

   public final int getExpected() {
      return this.expected;
   }

   public final String getGtin() {
      return this.gtin;
   }

   public final String getOption() {
      return this.option;
   }

   @Override
   public int describeContents() {
      // No file descriptors are written into the parcel, so the contents flags are 0.
      return 0;
   }

   public final String getSize() {
      return this.size;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof ExpectedInShipmentModel)) {
         return false;
      } else {
         ExpectedInShipmentModel other = (ExpectedInShipmentModel)object;
         if (!Intrinsics.areEqual(this.gtin, other.gtin)) {
            return false;
         } else if (!Intrinsics.areEqual(this.option, other.option)) {
            return false;
         } else if (!Intrinsics.areEqual(this.size, other.size)) {
            return false;
         } else if (!Intrinsics.areEqual(this.code, other.code)) {
            return false;
         } else {
            return this.expected == other.expected;
         }
      }
   }

   @Override
   public int hashCode() {
      return (((this.gtin.hashCode() * 31 + this.option.hashCode()) * 31 + this.size.hashCode()) * 31 + this.code.hashCode()) * 31
            + Integer.hashCode(this.expected);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ExpectedInShipmentsModel(gtin=");
      builder.append(gtin);
      builder.append(", option=");
      builder.append(option);
      builder.append(", size=");
      builder.append(size);
      builder.append(", code=");
      builder.append(code);
      builder.append(", expected=");
      builder.append(expected);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // The write order here must match the read order in Creator.createFromParcel; swapping two
      // string writes would silently exchange their values.
      out.writeString(this.gtin);
      out.writeString(this.option);
      out.writeString(this.size);
      out.writeString(this.code);
      out.writeInt(this.expected);
   }

   public static final class Creator implements android.os.Parcelable.Creator<ExpectedInShipmentModel> {
      @Override
      public final ExpectedInShipmentModel createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Arguments are evaluated left to right, which matches the write order; a null string
         // read from a parcel fails the constructor's null checks.
         return new ExpectedInShipmentModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
      }

      @Override
      public final ExpectedInShipmentModel[] newArray(int size) {
         // Allocates an array of the requested length with every element null.
         return new ExpectedInShipmentModel[size];
      }
   }
}
