/*
 * Immutable value holding one EPC's last known state: its URI, location, EPCIS disposition, a
 * timestamp and an optional time the disposition last changed. timeStamp has no getter and is read
 * only by equals, hashCode and toString. Those three methods use all five fields, so two states
 * match only when every field, the time strings included, matches exactly as text.
 */
package rfid.stock;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.domain.model.EPCIS;

public final class EpcState {
   private final String epcUri;
   private final String locationId;
   private final EPCIS.Disposition disposition;
   private final String timeStamp;
   /**
    * The only field that may be null; equals compares it null-safely and hashCode counts a null as
    * 0.
    */
   private final String dispositionLastChanged;

   /**
    * Every argument except dispositionLastChanged is checked, and a null one throws at once, so
    * later code can call methods on those fields safely.
    */
   public EpcState(String epcUri, String locationId, EPCIS.Disposition disposition, String timeStamp, String dispositionLastChanged) {
      Intrinsics.checkNotNullParameter(epcUri, "epcUri");
      Intrinsics.checkNotNullParameter(locationId, "locationId");
      Intrinsics.checkNotNullParameter(disposition, "disposition");
      Intrinsics.checkNotNullParameter(timeStamp, "timeStamp");
      this.epcUri = epcUri;
      this.locationId = locationId;
      this.disposition = disposition;
      this.timeStamp = timeStamp;
      this.dispositionLastChanged = dispositionLastChanged;
   }

   public final EPCIS.Disposition getDisposition() {
      return this.disposition;
   }

   public final String getDispositionLastChanged() {
      return this.dispositionLastChanged;
   }

   public final String getEpcUri() {
      return this.epcUri;
   }

   public final String getLocationId() {
      return this.locationId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EpcState)) {
         return false;
      } else {
         EpcState state = (EpcState)other;
         if (!Intrinsics.areEqual(this.epcUri, state.epcUri)) {
            return false;
         } else if (!Intrinsics.areEqual(this.locationId, state.locationId)) {
            return false;
         } else if (this.disposition != state.disposition) {
            return false;
         } else if (!Intrinsics.areEqual(this.timeStamp, state.timeStamp)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.dispositionLastChanged, state.dispositionLastChanged);
         }
      }
   }

   @Override
   public int hashCode() {
      int result = this.epcUri.hashCode();
      // Folds the fields with multiplier 31 in declaration order, the same fields equals checks,
      // so equal states get equal hashes.
      result = (result * 31 + this.locationId.hashCode()) * 31 + this.disposition.hashCode();
      int hash = this.timeStamp.hashCode();
      // The trailing multiply makes room for the last field's hash, which is added at the return.
      result = (result * 31 + hash) * 31;
      String lastChanged = this.dispositionLastChanged;
      if (lastChanged == null) {
         hash = 0;
      } else {
         hash = lastChanged.hashCode();
      }

      return result + hash;
   }

   @Override
   public String toString() {
      String epcUri = this.epcUri;
      String locationId = this.locationId;
      EPCIS.Disposition disposition = this.disposition;
      String timeStamp = this.timeStamp;
      String dispositionLastChanged = this.dispositionLastChanged;
      return "EpcState(epcUri=" + epcUri + ", locationId=" + locationId + ", disposition=" + disposition + ", timeStamp=" + timeStamp + ", dispositionLastChanged=" + dispositionLastChanged + ")";
   }
}
