/*
 * Formats an epoch-millis timestamp as day, short month and 12-hour time, letting the locale
 * reorder these fields through getBestDateTimePattern. A new SimpleDateFormat is built on every
 * call and uses the default time zone.
 */
package app.print.task;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class DateFormatter extends Lambda implements Function2 {
  public final static DateFormatter instance = new DateFormatter();

  DateFormatter() {
    super(2);
  }

  public final String formatDate(Locale locale, long datestamp) {
    Intrinsics.checkNotNullParameter(locale, "locale");
    return new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "dd MMM, hh:mm"), locale).format(datestamp);
  }

  @Override
  public Object invoke(Object locale, Object datestamp) {
    return formatDate((Locale)locale, ((Number) datestamp).longValue());
  }
}
