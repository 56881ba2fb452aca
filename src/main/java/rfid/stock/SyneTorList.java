package rfid.stock;

import Ok.o_2;

import java.util.List;

/**
 * Holds the stocks list as passed in; caller changes show through.
 */
public final class SyneTorList {
   private final List stocks;

   public SyneTorList(List stocks) {
      o_2.g(stocks, "stocks");
      this.stocks = stocks;
   }

   public final List getStocks() {
      return this.stocks;
   }
}
