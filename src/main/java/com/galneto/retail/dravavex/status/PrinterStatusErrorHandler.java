/*
 * Error callback for a printer's status stream that logs the failure as an invalid printer status.
 * NullPointerException goes to io.Logger and every other error goes to the crash-reporting
 * LoggerHolder. Neither path rethrows, so the error stops here.
 */
package com.galneto.retail.dravavex.status;

import app.crashreporting.Logger.LoggerHolder;

import io.Logger;

import rx.functions.Action1;

class PrinterStatusErrorHandler implements Action1<Throwable> {
    final PrinterStatusSubscriber subscriber;

    PrinterStatusErrorHandler(PrinterStatusSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call(Throwable error) {
        handleError(error);
    }

    public void handleError(Throwable error) {
        if (error instanceof NullPointerException) {
            Logger.log(error, "Invalid printer status");
        } else {
            LoggerHolder.getInstance().error("Invalid printer status", error);
        }
    }
}
