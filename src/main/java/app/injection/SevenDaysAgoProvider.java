/*
 * Supplies, on each invoke, the epoch millis of this moment seven calendar days earlier in the
 * default time zone; Calendar carries the step back across month and year boundaries.
 */
package app.injection;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.Calendar;

final class SevenDaysAgoProvider extends Lambda implements Function0 {

    public final static SevenDaysAgoProvider INSTANCE = new SevenDaysAgoProvider();

    SevenDaysAgoProvider() {
        super(0);
    }

    @Override
    public final Long invoke() {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        return calendar.getTimeInMillis();
    }
}
