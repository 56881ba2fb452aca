/*
 * Supplies a shared no-op Function0 that serves as the default dismiss callback of a barcode scan
 * result; invoking it does nothing and returns Unit.
 */
package com.galneto.retail.dravavex.scan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BarcodeScanResultEmptyAction extends Lambda implements Function0 {
    public static final BarcodeScanResultEmptyAction INSTANCE = new BarcodeScanResultEmptyAction();

    BarcodeScanResultEmptyAction() {
        super(0);
    }

    public final void perform() {
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
