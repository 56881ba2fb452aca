/*
 * A zero-argument function that returns a new Date with the current system time on each call. It
 * is the default provider in ComparatorFactory.
 */
package app.sort.date;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.Date;

final class CurrentTimeProvider extends Lambda implements Function0 {
    public static final CurrentTimeProvider INSTANCE;

    CurrentTimeProvider() {
        super(0);
    }

    @Override
    public final Date invoke() {
        return new Date();
    }

    static {
        INSTANCE = new CurrentTimeProvider();
    }
}
