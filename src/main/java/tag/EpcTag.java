/*
 * Holds one tag's location id with its EPC, target EPC, GTIN, serial, batch code and partial flag,
 * and can be written to and read from a Parcel. Setters convert EPC URIs through the TDT module
 * into hex or serial strings before storing them and return the tag for chaining. getEpcUri and
 * getGtin derive the missing form from what was set, calling the TDT module on demand. The TDT
 * provider is not written to the parcel, so a tag read back from one uses the default provider.
 */
package tag;

import android.os.Parcel;
import android.os.Parcelable;

import app.tdt.TdtModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EpcTag implements Parcelable {
   public static final Creator CREATOR = new Creator(null);
   public static final int EPC_SIZE = 8;
   private String locationId;
   private final Function0 tdtProvider;
   /**
    * Stores the hex string produced by epcUriToHexString, not the URI passed to the setter.
    */
   private String newEpcUri;
   private String targetEpcUri;
   private String newGtin;
   /**
    * Stores the serial extracted by epcUriToSerial; getEpcUri parses it as a long.
    */
   private String epcUri;
   private String batchCode;
   private boolean partialEpc;

   public EpcTag(Parcel parcel) {
      // The location id is read through a static helper because the delegating constructor call
      // must come first; the remaining fields follow in writeToParcel order.
      this(readLocationId(parcel), null, 2, null);
      this.newEpcUri = parcel.readString();
      this.targetEpcUri = parcel.readString();
      this.batchCode = parcel.readString();
      boolean isPartial;
      // Any nonzero byte counts as true, matching the 1 or 0 written by writeToParcel.
      if (parcel.readByte() != 0) {
         isPartial = true;
      } else {
         isPartial = false;
      }

      this.partialEpc = isPartial;
      this.newGtin = parcel.readString();
      this.epcUri = parcel.readString();
   }

   public EpcTag(String locationId, Function0 tdt) {
      Intrinsics.checkNotNullParameter(locationId, "locationId");
      Intrinsics.checkNotNullParameter(tdt, "tdt");
      this.tdtProvider = tdt;
      this.locationId = locationId;
   }

   public EpcTag(String locationId) {
      this(locationId, null, 2, null);
   }

   // Falls back to the default TDT module when none is given.
   public EpcTag(String locationId, Function0 tdt, int mask, DefaultConstructorMarker marker) {
      this(locationId, (mask & 2) != 0 ? DefaultTdtProvider.INSTANCE : tdt);
   }

   // The location id leads the parcel and must be present.
   private static String readLocationId(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      String locationId = parcel.readString();
      Intrinsics.checkNotNull(locationId);
      return locationId;
   }

   public final String getBatchCode() {
      return this.batchCode;
   }

   public final String getLocationId() {
      return this.locationId;
   }

   public final boolean isPartialEpc() {
      return this.partialEpc;
   }

   /**
    * Priority: a stored EPC hex wins; otherwise the GTIN is encoded with the serial when both are
    * set (newGtin plus serial "12345" gives encodeGtinWithSerial(newGtin, 12345L)), or alone via
    * gtinToHex; with neither, it throws. A non-numeric serial makes Long.parseLong throw
    * NumberFormatException.
    */
   public final String getEpcUri() {
      String epc;
      if (this.newEpcUri != null) {
         return this.newEpcUri;
      } else {
         epc = this.newGtin;
         if (epc != null && this.epcUri != null) {
            epc = ((TdtModule)this.tdtProvider.invoke()).encodeGtinWithSerial(this.newGtin, Long.parseLong(this.epcUri));
         } else if (epc != null) {
            epc = ((TdtModule)this.tdtProvider.invoke()).gtinToHex(this.newGtin);
         } else {
            throw new IllegalStateException("newEpcHex or newGtin not set");
         }

         Intrinsics.checkNotNull(epc);
         return epc;
      }
   }

   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Prefers the GTIN set directly and otherwise decodes it from the stored EPC hex; a null result
    * throws IllegalStateException.
    */
   public final String getGtin() {
      String gtin = this.newGtin;
      if (gtin == null) {
         gtin = ((TdtModule)this.tdtProvider.invoke()).hexToGtin(this.newEpcUri);
      }

      if (gtin != null) {
         return gtin;
      } else {
         throw new IllegalStateException("GTIN not set");
      }
   }

   /**
    * Compares all seven data fields but not the TDT provider, so tags with equal data but
    * different providers are equal.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EpcTag)) {
         return false;
      } else {
         EpcTag epcTag = (EpcTag)other;
         if (!Intrinsics.areEqual(this.locationId, epcTag.locationId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.newEpcUri, epcTag.newEpcUri)) {
            return false;
         } else if (!Intrinsics.areEqual(this.targetEpcUri, epcTag.targetEpcUri)) {
            return false;
         } else if (!Intrinsics.areEqual(this.batchCode, epcTag.batchCode)) {
            return false;
         } else if (this.partialEpc != epcTag.partialEpc) {
            return false;
         } else if (!Intrinsics.areEqual(this.newGtin, epcTag.newGtin)) {
            return false;
         } else if (!Intrinsics.areEqual(this.epcUri, epcTag.epcUri)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final String getTargetEpcUri() {
      return this.targetEpcUri;
   }

   public final EpcTag setBatchCode(String batchCode) {
      Intrinsics.checkNotNullParameter(batchCode, "batchCode");
      this.batchCode = batchCode;
      return this;
   }

   public final EpcTag setLocationId(String locationId) {
      Intrinsics.checkNotNullParameter(locationId, "locationId");
      this.locationId = locationId;
      return this;
   }

   @Override
   public int hashCode() {
      // Hashes the same seven fields as equals in the same order, combining them with the factor
      // 31 and treating null strings as 0.
      int result = this.locationId.hashCode() * 31;
      String value = this.newEpcUri;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.targetEpcUri;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.batchCode;
      result = ((result + (value != null ? value.hashCode() : 0)) * 31 + Boolean.hashCode(this.partialEpc)) * 31;
      value = this.newGtin;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.epcUri;
      return result + (value != null ? value.hashCode() : 0);
   }

   public final EpcTag setPartialEpc(boolean partialEpc) {
      this.partialEpc = partialEpc;
      return this;
   }

   public final EpcTag setNewEpcUri(String newEpcUri) {
      Intrinsics.checkNotNullParameter(newEpcUri, "newEpcUri");
      // Each converting setter calls the provider when it runs, so the TDT module must be
      // available at that moment, not only when reading.
      this.newEpcUri = ((TdtModule)this.tdtProvider.invoke()).epcUriToHexString(newEpcUri);
      return this;
   }

   public final EpcTag setNewGtin(String newGtin) {
      Intrinsics.checkNotNullParameter(newGtin, "newGtin");
      this.newGtin = newGtin;
      return this;
   }

   public final EpcTag setEpcUri(String epcUri) {
      Intrinsics.checkNotNullParameter(epcUri, "epcUri");
      this.epcUri = ((TdtModule)this.tdtProvider.invoke()).epcUriToSerial(epcUri);
      return this;
   }

   public final EpcTag setTargetEpcUri(String targetEpcUri) {
      Intrinsics.checkNotNullParameter(targetEpcUri, "targetEpcUri");
      this.targetEpcUri = ((TdtModule)this.tdtProvider.invoke()).epcUriToHexString(targetEpcUri);
      return this;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // The write order must match the parcel constructor exactly; reordering either side would
      // shift every field read back.
      parcel.writeString(this.getLocationId());
      parcel.writeString(this.newEpcUri);
      parcel.writeString(this.targetEpcUri);
      parcel.writeString(this.batchCode);
      parcel.writeByte((byte)(this.partialEpc ? 1 : 0));
      parcel.writeString(this.newGtin);
      parcel.writeString(this.epcUri);
   }

   /**
    * Builds tags through the parcel constructor, which installs the default TDT provider.
    */
   public static final class Creator implements android.os.Parcelable.Creator<EpcTag> {
      private Creator() {
      }

      @Override
      public EpcTag createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         return new EpcTag(parcel);
      }

      @Override
      public EpcTag[] newArray(int size) {
         return new EpcTag[size];
      }

      public Creator(DefaultConstructorMarker marker) {
         this();
      }
   }
}
