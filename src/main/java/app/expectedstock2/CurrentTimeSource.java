/*
 * Zero-argument function that returns the current wall-clock time in epoch milliseconds;
 * ExpectedStockChecker uses its INSTANCE as the default time source.
 */
package app.expectedstock2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CurrentTimeSource extends Lambda implements Function0 {
    public static final CurrentTimeSource INSTANCE = new CurrentTimeSource();

    CurrentTimeSource() {
        super(0);
    }

    @Override
    public final Long invoke() {
        return System.currentTimeMillis();
    }
}
