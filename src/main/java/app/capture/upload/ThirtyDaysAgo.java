/*
 * Zero-argument function returning the epoch milliseconds of the moment thirty days before each
 * call, using the default calendar and time zone.
 */
package app.capture.upload;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.Calendar;

final class ThirtyDaysAgo extends Lambda<Long> implements Function0<Long> {

    public static final ThirtyDaysAgo INSTANCE = new ThirtyDaysAgo();

    ThirtyDaysAgo() {
        super(0);
    }

    @Override
    public final Long invoke() {
        final Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls across month and year boundaries, so early January lands in the
        // previous December.
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        return calendar.getTimeInMillis();
    }
}
