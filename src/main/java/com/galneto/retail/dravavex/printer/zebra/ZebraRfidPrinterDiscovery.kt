/*
 * Finds Zebra RFID printers on the network and rebuilds a printer from saved parameters. Live
 * discovery wraps the SDK's callback handler in an Rx stream: found printers become items,
 * finishing completes the stream and any problem errors it.
 */
package com.galneto.retail.dravavex.printer.zebra

import com.galneto.retail.dravavex.printer.RfidPrinter
import com.galneto.retail.dravavex.printer.RfidPrinterDiscovery
import com.galneto.retail.dravavex.printer.RfidPrinterParameters
import com.zebra.sdk.printer.discovery.DiscoveredPrinter
import com.zebra.sdk.printer.discovery.DiscoveryException
import com.zebra.sdk.printer.discovery.DiscoveryHandler
import com.zebra.sdk.printer.discovery.NetworkDiscoverer
import java.lang.ref.WeakReference
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ZebraRfidPrinterDiscovery : RfidPrinterDiscovery {

    override fun canRediscover(rfidPrinterParameters: RfidPrinterParameters): Boolean {
        return rfidPrinterParameters.type == RfidPrinterParameters.Type.ZEBRA
    }

    /**
     * The SDK call runs on a fresh thread and results arrive on the Android main thread; buffered
     * backpressure keeps printers found faster than they are consumed.
     */
    override fun discover(): Observable<RfidPrinter> = Observable.create<RfidPrinter>({
        startDiscovery(it)
    }, Emitter.BackpressureMode.BUFFER).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

    override fun rediscover(parameters: RfidPrinterParameters): Observable<RfidPrinter> {
        // A stored status port of 0 is replaced by 9200; any other value is used unchanged.
        val statusPort = when (parameters.statusPort) {
            0 -> 9200
            else -> parameters.statusPort
        }
        // Emits exactly one printer from the stored values without touching the network.
        return Observable.just<RfidPrinter>(ZebraRfidPrinter(parameters.name, parameters.address, parameters.port, statusPort))
    }

    companion object {
        private fun startDiscovery(emitter: Emitter<RfidPrinter>) {
            // the handler only holds the emitter weakly
            val emitterWeakReference = WeakReference(emitter)

            try {
                NetworkDiscoverer.findPrinters(object : DiscoveryHandler {
                    override fun foundPrinter(discoveredPrinter: DiscoveredPrinter) {
                        val weakRef = emitterWeakReference.get()

                        // Under Rx rules onError ends the stream, so one printer with missing
                        // discovery data or port entries stops the whole discovery and later
                        // printers are dropped.
                        if (discoveredPrinter.discoveryDataMap == null) {
                            weakRef?.onError(DiscoveryException("Zebra printer discoveryDataMap is null"))
                        } else if (discoveredPrinter.discoveryDataMap["PORT_NUMBER"] == null || discoveredPrinter.discoveryDataMap["JSON_PORT_NUMBER"] == null) {
                            weakRef?.onError(DiscoveryException("Zebra printer Port number is null"))
                        } else {
                            weakRef?.onNext(ZebraRfidPrinter(discoveredPrinter))
                        }
                    }

                    override fun discoveryFinished() {
                        // If the emitter has already been collected, completion and errors are
                        // silently skipped.
                        emitterWeakReference.get()?.onCompleted()
                    }

                    override fun discoveryError(s: String) {
                        emitterWeakReference.get()?.onError(DiscoveryException("Zebra discovery error: $s"))
                    }
                })
            } catch (e: DiscoveryException) {
                // Only a DiscoveryException thrown directly by findPrinters reaches here, and it
                // is sent through the strong reference.
                emitter.onError(e)
            }
        }
    }
}
