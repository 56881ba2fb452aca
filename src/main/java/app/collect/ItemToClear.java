/*
 * Immutable value for an item to clear, holding a GTIN, a name and an amount. equals, hashCode and
 * toString all use these three fields, so two items with the same GTIN and name but different
 * amounts are not equal.
 */
package app.collect;

import kotlin.jvm.internal.Intrinsics;

public final class ItemToClear {
   private final int amount;
   private final String gtin;
   private final String name;

   public ItemToClear(String gtin, String name, int amount) {
      // gtin and name must be non-null. amount is not checked, so zero or negative counts are
      // accepted.
      Intrinsics.checkNotNullParameter(gtin, "gtin");
      Intrinsics.checkNotNullParameter(name, "name");
      this.gtin = gtin;
      this.name = name;
      this.amount = amount;
   }

   public final int getAmount() {
      return this.amount;
   }

   public final String getGtin() {
      return this.gtin;
   }

   public final String getName() {
      return this.name;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ItemToClear)) {
         return false;
      } else {
         ItemToClear item = (ItemToClear)other;
         if (!Intrinsics.areEqual(this.gtin, item.gtin)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, item.name)) {
            return false;
         } else {
            return this.amount == item.amount;
         }
      }
   }

   public int hashCode() {
      // Folds gtin, name and amount with multiplier 31. Integer.hashCode returns the int itself,
      // so an amount of 5 adds exactly 5 at the end, and equal items give equal hashes.
      return (this.gtin.hashCode() * 31 + this.name.hashCode()) * 31 + Integer.hashCode(this.amount);
   }

   public String toString() {
      String itemGtin = this.gtin;
      String itemName = this.name;
      int itemAmount = this.amount;
      StringBuilder builder = new StringBuilder();
      builder.append("ItemToClear(gtin=");
      builder.append(itemGtin);
      builder.append(", name=");
      builder.append(itemName);
      builder.append(", amount=");
      builder.append(itemAmount);
      builder.append(")");
      return builder.toString();
   }
}
