/*
 * Turns an Android service connection into Rx events: the bound binder is emitted as a
 * PrinterBinder, and losing the service connection completes the stream.
 */
package com.galneto.retail.dravavex.printer;

import rx.Subscriber;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ServiceBinding implements ServiceConnection {
    final Subscriber<? super RfidPrinterConnectorService.PrinterBinder> subscriber;

    ServiceBinding(Subscriber<? super RfidPrinterConnectorService.PrinterBinder> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast relies on the binder being the in-process PrinterBinder that onBind returns.
        subscriber.onNext((RfidPrinterConnectorService.PrinterBinder) service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        subscriber.onCompleted();
    }
}
