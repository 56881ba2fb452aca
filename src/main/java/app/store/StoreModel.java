/*
 * Immutable pair of a store's location id and display name, with value equality over both fields;
 * only the name has a getter.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;

public final class StoreModel {
   private final String locationId;
   private final String name;

   public StoreModel(String locationId, String name) {
      super();
      Intrinsics.checkNotNullParameter(locationId, "locationId");
      Intrinsics.checkNotNullParameter(name, "name");
      this.locationId = locationId;
      this.name = name;
   }

   public final String getName() {
      return this.name;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof StoreModel)) {
         return false;
      }
      StoreModel storeModel = (StoreModel)other;
      // Two stores are equal only when both location id and name match, so the same location under
      // a different name is a different store.
      if (!Intrinsics.areEqual(this.locationId, storeModel.locationId)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.name, storeModel.name)) {
         return false;
      }
      return true;
   }

   public int hashCode() {
      int result = this.locationId.hashCode();
      // Standard 31-multiplier combination of both fields, consistent with equals.
      result = 31 * result + this.name.hashCode();
      return result;
   }

   public String toString() {
      return "StoreModel(locationId=" + this.locationId + ", name=" + this.name + ')';
   }
}
