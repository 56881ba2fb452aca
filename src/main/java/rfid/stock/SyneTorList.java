/*
 * Holds a non-null list of SyneTorItem stocks, stored as passed and handed back as
 * List<SyneTorItem>.
 */
package rfid.stock;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SyneTorList {
   private final List stocks;

   public SyneTorList(List stocks) {
      Intrinsics.checkNotNullParameter(stocks, "stocks");
      this.stocks = stocks;
   }

   public final List<SyneTorItem> getStocks() {
      return this.stocks;
   }
}
