/*
 * A zero-argument function object that returns the epoch time in milliseconds 30 days before now.
 * The time is computed fresh on each invoke.
 */
package app.shipment.upload;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.util.Date;
import java.util.concurrent.TimeUnit;

// Supplies the time 30 days before now, in milliseconds
final class RetentionCutoffProvider extends Lambda implements Function0 {
    public static final RetentionCutoffProvider instance = new RetentionCutoffProvider();

    RetentionCutoffProvider() {
        super(0);
    }

    @Override
    public final Long invoke() {
        // Thirty days is 2,592,000,000 ms, and it is subtracted from the current time.
        return new Date().getTime() - TimeUnit.DAYS.toMillis(30L);
    }
}
