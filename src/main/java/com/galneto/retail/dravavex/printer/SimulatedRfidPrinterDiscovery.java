/*
 * Fake discovery that emits a single new SimulatedRfidPrinter after a 5-second delay and then
 * completes. It accepts rediscovery only for SIMULATED parameters, then ignores them and simply
 * runs discover again.
 */
package com.galneto.retail.dravavex.printer;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class SimulatedRfidPrinterDiscovery implements RfidPrinterDiscovery {
   @Override public Observable<RfidPrinter> discover() {
      return Observable.just((RfidPrinter) new SimulatedRfidPrinter())
         .delay(5, TimeUnit.SECONDS);
   }

   @Override
   public boolean canRediscover(RfidPrinterParameters rfidPrinterParameters) {
      return rfidPrinterParameters.getType() == RfidPrinterParameters.Type.SIMULATED;
   }

   @Override
   public Observable<RfidPrinter> rediscover(RfidPrinterParameters rfidPrinterParameters) {
      return discover();
   }
}
