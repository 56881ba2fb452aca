/*
 * Turns a printer service binder into its connection-state stream. j is the untyped entry point
 * and casts its argument, so anything other than a PrinterBinder throws ClassCastException.
 */
package com.galneto.retail.dravavex.print.shipments;

import Nk.l_2;

import Ok.q_2;

import Rn.f_2;

import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService;

final class StatusStreamExtractor extends q_2 implements l_2 {
    public static final StatusStreamExtractor INSTANCE = new StatusStreamExtractor();

    StatusStreamExtractor() {
        super(1);
    }

    public f_2 extractStatusStream(RfidPrinterConnectorService.PrinterBinder binder) {
        return binder.isConnected();
    }

    @Override
    public Object j(Object o) {
        return extractStatusStream((RfidPrinterConnectorService.PrinterBinder) o);
    }
}
