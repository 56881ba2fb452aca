/*
 * Value object pairing an EPC URI string with the time it was observed, passed between Android
 * components as a Parcelable. Equality and hash cover both fields, so the same URI seen at two
 * different times counts as two distinct observations.
 */
package app.epc.state;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ObservedEpcUri implements Parcelable {
   private final String value;
   private final long timestamp;
   public static final Parcelable.Creator<ObservedEpcUri> CREATOR = new ObservedEpcUriCreator();

   public ObservedEpcUri(String value, long timestamp) {
      Intrinsics.checkNotNullParameter(value, "value");
      this.value = value;
      this.timestamp = timestamp;
   }

   public final String getValue() {
      return this.value;
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ObservedEpcUri)) {
         return false;
      }
      ObservedEpcUri observedEpcUri = (ObservedEpcUri)other;
      // Both the URI and the timestamp must match; the same URI with a different timestamp is
      // unequal.
      if (!Intrinsics.areEqual(this.value, observedEpcUri.value)) {
         return false;
      }
      return this.timestamp == observedEpcUri.timestamp;
   }

   public int hashCode() {
      return this.value.hashCode() * 31 + Long.hashCode(this.timestamp);
   }

   public String toString() {
      return "ObservedEpcUri(value=" + this.value + ", timestamp=" + this.timestamp + ')';
   }

   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // Write order (string, then long) must match the read order in createFromParcel, or the
      // fields come back swapped or corrupt.
      out.writeString(this.value);
      out.writeLong(this.timestamp);
   }

   public static final class ObservedEpcUriCreator implements Parcelable.Creator {
      public final ObservedEpcUri createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // A null string read back fails the constructor's null check and throws.
         return new ObservedEpcUri(parcel.readString(), parcel.readLong());
      }

      public final ObservedEpcUri[] newArray(int size) {
         return new ObservedEpcUri[size];
      }
   }
}
