/*
 * Handles each printer emitted by the fragment's connection-state stream. It shows the printer,
 * its title and its model icon in RfidPrinterStatusFragment's binding, then subscribes to that
 * printer's status and tag-read streams. Status values go to PrinterNameSubscriber and status
 * errors go to PrinterStatusErrorHandler, while tag notifications and errors go back to the
 * fragment. The latest two subscriptions are kept so the next printer replaces them.
 */
package com.galneto.retail.dravavex.status;

import rx.Notification;
import rx.Subscription;

import rx.functions.Action1;

import com.galneto.retail.dravavex.printer.PrinterIcons;
import com.galneto.retail.dravavex.printer.RfidPrinter;

class PrinterStatusSubscriber implements Action1<RfidPrinter> {
    final RfidPrinterStatusFragment fragment;
    /**
     * Both fields are null until the first printer arrives. After that they hold the subscriptions
     * made for the latest printer.
     */
    private Subscription lastNameSub;
    private Subscription lastTagInfoSub;

    PrinterStatusSubscriber(RfidPrinterStatusFragment fragment) {
        this.fragment = fragment;
    }

    private void forwardTagError(Throwable error) {
        RfidPrinterStatusFragment.onTagError(this.fragment, error);
    }

    private void forwardTagInfo(Notification tagInfo) {
        RfidPrinterStatusFragment.onTagInfo(this.fragment, tagInfo);
    }

    @Override
    public void call(RfidPrinter printer) {
        onPrinterStatus(printer);
    }

    public void onPrinterStatus(RfidPrinter connectedPrinter) {
        RfidPrinterStatusFragment.getBinding(this.fragment).setPrinter(connectedPrinter);
        RfidPrinterStatusFragment.getBinding(this.fragment).setTitle(RfidPrinterStatusFragment.getPrinterTitle(this.fragment, connectedPrinter));
        // The binding is written before the new subscriptions start, so the title and icon already
        // match the printer that the status updates belong to.
        RfidPrinterStatusFragment.getBinding(this.fragment).setIcon(PrinterIcons.getModelIcon(this.fragment.getContext(), connectedPrinter));
        // These subscriptions are added per emitted printer to the fragment's set; the previous
        // printer's subscriptions are unsubscribed first.
        if (lastNameSub != null) {
            lastNameSub.unsubscribe();
        }
        if (lastTagInfoSub != null) {
            lastTagInfoSub.unsubscribe();
        }
        Subscription nameSub = connectedPrinter.getStatus().subscribe(new PrinterNameSubscriber(this), new PrinterStatusErrorHandler(this));
        Subscription tagInfoSub = connectedPrinter.tagReadNotSupported().subscribe(tagInfo -> forwardTagInfo((Notification) tagInfo), error -> forwardTagError((Throwable) error));
        // Also added to the fragment's CompositeSubscription, so onStop's clear() ends them even
        // when no further printer arrives.
        RfidPrinterStatusFragment.getSubscriptions(this.fragment).add(nameSub);
        RfidPrinterStatusFragment.getSubscriptions(this.fragment).add(tagInfoSub);
        lastNameSub = nameSub;
        lastTagInfoSub = tagInfoSub;
    }
}
