/*
 * Contract for finding printers: discover streams found printers, and rediscover reconnects to
 * parameters that canRediscover accepts.
 */
package com.galneto.retail.dravavex.printer;

import rx.Observable;

public interface RfidPrinterDiscovery {
   Observable<RfidPrinter> discover();
   boolean canRediscover(RfidPrinterParameters rfidPrinterParameters);
   Observable<RfidPrinter> rediscover(RfidPrinterParameters rfidPrinterParameters);
}
