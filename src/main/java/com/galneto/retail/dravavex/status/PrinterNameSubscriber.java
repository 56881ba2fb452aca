/*
 * Receives each value from a printer's status stream and writes the matching status message into
 * the address field of RfidPrinterStatusFragment's binding. It reaches that fragment through the
 * PrinterStatusSubscriber that created it.
 */
package com.galneto.retail.dravavex.status;

import com.galneto.retail.dravavex.printer.PrinterIcons;
import com.galneto.retail.dravavex.printer.RfidPrinter;

import rx.functions.Action1;

class PrinterNameSubscriber implements Action1<RfidPrinter.PrinterStatus> {
    final PrinterStatusSubscriber subscriber;

    PrinterNameSubscriber(PrinterStatusSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call(RfidPrinter.PrinterStatus status) {
        onPrinterName(status);
    }

    public void onPrinterName(RfidPrinter.PrinterStatus status) {
        // PrinterIcons maps the status to a string resource id, which the fragment then resolves
        // to text.
        RfidPrinterStatusFragment.getBinding(this.subscriber.fragment).setAddress(this.subscriber.fragment.getString(PrinterIcons.getStatusMessage(status)));
    }
}
