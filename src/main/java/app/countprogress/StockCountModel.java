/*
 * Immutable wrapper around one int value, with a mask constructor that swaps in
 * ResourceIds2.defaultProgressText when bit 1 is set.
 */
package app.countprogress;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.resources.ResourceIds2;

public final class StockCountModel {
   private final int value;

   /**
    * With mask 1 the value argument is ignored and the default is used; with mask 0 the value is
    * kept.
    */
   public StockCountModel(int value, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? ResourceIds2.defaultProgressText : value);
   }

   public StockCountModel(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }
}
