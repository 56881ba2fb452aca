/*
 * Finds Zebra printers, either by a network search or straight from stored settings, and yields
 * them as ZebraRfidPrinter items. discover hands its emitter to a ZebraDiscoveryHandler, which
 * turns search callbacks into Rx events that run on a computation thread and are delivered on the
 * main thread.
 */
package printer.zebra;

import com.galneto.retail.dravavex.printer.Printer;
import com.galneto.retail.dravavex.printer.Printer.ConnectionType;
import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.printer.discovery.NetworkDiscoverer;

import printing.PrinterDiscoverer;

import java.lang.ref.WeakReference;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class ZebraDiscoverer implements PrinterDiscoverer {
   private static final void startDiscovery(Emitter emitter) {
      // The handler holds the emitter only weakly, so once the emitter is collected its callbacks
      // are dropped.
      ZebraDiscoveryHandler handler = new ZebraDiscoveryHandler(new WeakReference(emitter));

      try {
         NetworkDiscoverer.findPrinters(handler);
      } catch (DiscoveryException discoveryException) {
         // A search that cannot start ends the stream with this error.
         emitter.onError(discoveryException);
      }

   }

   @Override
   public boolean supports(Printer rfidPrinterParameters) {
      return rfidPrinterParameters.getConnectionType() == ConnectionType.ZEBRA;
   }

   @Override
   public Observable discover() {
      Observable observable = Observable.create(
      new Action1<Emitter<RfidPrinter>>() {
         @Override
         public void call(Emitter<RfidPrinter> emitter) {
            startDiscovery(emitter);
         }
      }, Emitter.BackpressureMode.BUFFER).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
      return observable;
   }

   @Override
   public Observable findPrinter(Printer parameters) {
      int configuredJsonPort = parameters.getStatusPort();
      int jsonPort = configuredJsonPort;
      // A stored status port of 0 falls back to 9200, so such settings build a printer that reads
      // status on 9200.
      if (configuredJsonPort == 0) {
         jsonPort = 9200;
      }

      Observable observable = Observable.just(new ZebraRfidPrinter(parameters.getName(), parameters.getAddress(), parameters.getPort(), jsonPort));
      return observable;
   }
}
