/*
 * A zero-argument Kotlin function, shared as a single stateless INSTANCE, that returns a new Date
 * holding the current time on each call.
 */
package com.galneto.retail.dravavex.widget.prepare;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.util.Date;

final class CurrentDateSupplier extends Lambda implements Function0 {

    public static final CurrentDateSupplier INSTANCE = new CurrentDateSupplier();

    CurrentDateSupplier() {
        super(0);
    }

    @Override
    public final Date invoke() {
        return new Date();
    }
}
