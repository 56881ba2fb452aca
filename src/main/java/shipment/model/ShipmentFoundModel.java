/*
 * Holds one found shipment as an immutable value made of a barcode, a destination name and a
 * JalbeVelModel. The constructor rejects null for each of the three, so the rest of the class
 * works with non-null fields. equals and hashCode use all three fields, so instances can be
 * compared by value and used as hash keys.
 */
package shipment.model;

import kotlin.jvm.internal.Intrinsics;

import app.shipment.model.JalbeVelModel;

public final class ShipmentFoundModel {
   private final String barcode;
   private final String destinationName;
   private final JalbeVelModel jalbeVelModel;

   public ShipmentFoundModel(String barcode, String destinationName, JalbeVelModel jalbeVelModel) {
      // The checks run in parameter order, so the exception names the first null argument.
      Intrinsics.checkNotNullParameter(barcode, "barcode");
      Intrinsics.checkNotNullParameter(destinationName, "destinationName");
      // A null argument throws before any field is assigned.
      Intrinsics.checkNotNullParameter(jalbeVelModel, "jalbeVelModel");
      this.barcode = barcode;
      this.destinationName = destinationName;
      this.jalbeVelModel = jalbeVelModel;
   }

   public final String getBarcode() {
      return this.barcode;
   }

   public final String getDestinationName() {
      return this.destinationName;
   }

   public final JalbeVelModel getJalbeVelModel() {
      return this.jalbeVelModel;
   }

   public String toString() {
      // Embeds JalbeVelModel's own toString output.
      return "ShipmentFoundModel(barcode=" + this.barcode + ", destinationName=" + this.destinationName + ", jalbeVelModel=" + this.jalbeVelModel + ")";
   }

   public int hashCode() {
      // The result is (31*h(barcode) + h(destinationName))*31 + h(jalbeVelModel). No null branches
      // are needed because the constructor guarantees non-null fields.
      int result = this.barcode.hashCode();
      result = result * 31 + this.destinationName.hashCode();
      result = result * 31 + this.jalbeVelModel.hashCode();
      return result;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ShipmentFoundModel)) {
            return false;
         }

         ShipmentFoundModel that = (ShipmentFoundModel)other;
         // Fields are compared in order and the first mismatch returns false; with non-null fields
         // this matches plain equals.
         if (!Intrinsics.areEqual(this.barcode, that.barcode)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.destinationName, that.destinationName)) {
            return false;
         }

         // Equality here is only as deep as JalbeVelModel's own equals.
         if (!Intrinsics.areEqual(this.jalbeVelModel, that.jalbeVelModel)) {
            return false;
         }
      }

      return true;
   }
}
