/*
 * Combines several printer discoveries into one. discover merges every source's stream, and a
 * failing source is resubscribed on its own after 5 seconds, so one failure doesn't end the merged
 * stream. rediscover hands the parameters to the first source, in constructor order, whose
 * canRediscover accepts them, or completes empty when none do.
 */
package com.galneto.retail.dravavex.printer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Helper that takes an array of discoveries to on subscription generate a single
 * observable emitting discovered printers from all and retry each on error
 */
public class CompositeRfidPrinterDiscovery implements RfidPrinterDiscovery {

   private final RfidPrinterDiscovery[] discoveries;

   CompositeRfidPrinterDiscovery(RfidPrinterDiscovery... discoveries)
   {
      this.discoveries = discoveries;
   }

   private static Observable<Long> retryAfterDelay(Throwable throwable) {
      int retryInSeconds = 5;
      Timber.d("Discovery failed -> %s", throwable.getMessage());
      Timber.d("Retrying in %d seconds", retryInSeconds);
      return Observable.timer(retryInSeconds, TimeUnit.SECONDS);
   }

   /**
    * retryWhen resubscribes each time the timer emits, so retries continue without limit until
    * unsubscribed.
    */
   private Observable<RfidPrinter> discoverWithRetry(RfidPrinterDiscovery discovery) {
      return discovery.discover()
         .retryWhen(errors -> errors
            .flatMap((Func1<Throwable, Observable<Long>>) throwable -> retryAfterDelay(throwable)));
   }

   @Override public Observable<RfidPrinter> discover() {
      List<Observable<RfidPrinter>> allPrinterDiscoveries = new ArrayList<>(discoveries.length);
      for(RfidPrinterDiscovery discovery : discoveries) allPrinterDiscoveries.add(discoverWithRetry(discovery));
      return Observable.merge(allPrinterDiscoveries);
   }

   @Override
   public Observable<RfidPrinter> rediscover(final RfidPrinterParameters rfidPrinterParameters) {
      for (RfidPrinterDiscovery discovery : discoveries) {
         if (discovery.canRediscover(rfidPrinterParameters)) {
            return discovery.rediscover(rfidPrinterParameters);
         }
      }

      return Observable.empty();
   }

   /**
    * Always false, so a composite nested inside another composite is never picked for rediscovery.
    */
   @Override
   public boolean canRediscover(final RfidPrinterParameters rfidPrinterParameters) {
      return false;
   }

}
