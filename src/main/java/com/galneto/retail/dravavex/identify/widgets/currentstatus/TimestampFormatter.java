/*
 * One-argument function that turns an ISO timestamp string into the device's medium date format
 * followed by its time format, separated by a single space. invoke casts its argument to String
 * and delegates to formatTimestamp.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatus;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.text.format.DateFormat;

import app.text.IsoDateFormat;

final class TimestampFormatter extends Lambda implements Function1 {
    final Context context;

    TimestampFormatter(Context context) {
        super(1);
        this.context = context;
    }

    public final String formatTimestamp(String timeStamp) {
        try {
            Intrinsics.checkNotNullParameter(timeStamp, "timeStamp");
            // The string is parsed twice, once for each half. Both halves use Android's DateFormat
            // for this context, so the time part follows the device's 12- or 24-hour setting.
            return DateFormat.getMediumDateFormat(this.context).format(new IsoDateFormat().parse(timeStamp)) + ' ' + DateFormat.getTimeFormat(this.context).format(new IsoDateFormat().parse(timeStamp));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object timestamp) {
        return formatTimestamp((String) timestamp);
    }

    // Rethrows any exception, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
