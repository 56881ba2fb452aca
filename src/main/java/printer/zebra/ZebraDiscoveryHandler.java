/*
 * Relays callbacks from the SDK's network search to an Rx emitter reached through a weak
 * reference, and each callback does nothing once that emitter is gone. Found printers become
 * ZebraRfidPrinter items, a search error ends the stream with a DiscoveryException, and the end of
 * the search completes it.
 */
package printer.zebra;

import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

import java.lang.ref.WeakReference;

import rx.Emitter;

public final class ZebraDiscoveryHandler implements DiscoveryHandler {
   final WeakReference reference;

   ZebraDiscoveryHandler(WeakReference reference) {
      this.reference = reference;
   }

   @Override
   public void discoveryError(String message) {
      Emitter emitter = (Emitter)this.reference.get();
      if (emitter != null) {
         emitter.onError(new DiscoveryException("Zebra discovery error: " + message));
      }

   }

   @Override
   public void discoveryFinished() {
      Emitter emitter = (Emitter)this.reference.get();
      if (emitter != null) {
         emitter.onCompleted();
      }

   }

   @Override
   public void foundPrinter(DiscoveredPrinter discoveredPrinter) {
      Emitter emitter;
      // A printer without a discovery data map, or without either port entry, is reported as an
      // error rather than skipped, which under Rx rules ends the whole search stream; the
      // ZebraRfidPrinter constructor parses both ports, so they must be present.
      if (discoveredPrinter.getDiscoveryDataMap() == null) {
         emitter = (Emitter)this.reference.get();
         if (emitter != null) {
            emitter.onError(new DiscoveryException("Zebra printer discoveryDataMap is null"));
         }
      } else if (discoveredPrinter.getDiscoveryDataMap().get("PORT_NUMBER") == null || discoveredPrinter.getDiscoveryDataMap().get("JSON_PORT_NUMBER") == null) {
         emitter = (Emitter)this.reference.get();
         if (emitter != null) {
            emitter.onError(new DiscoveryException("Zebra printer Port number is null"));
         }
      } else {
         emitter = (Emitter)this.reference.get();
         if (emitter != null) {
            emitter.onNext(new ZebraRfidPrinter(discoveredPrinter));
         }
      }

   }
}
