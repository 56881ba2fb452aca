/*
 * Kotlin Function1 that turns epoch milliseconds into the device's medium date format, a space,
 * and its time format. SyncErrorLogModelUtils.toEpochMillis parses that same pattern back.
 */
package app.sync;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.text.format.DateFormat;

final class TimestampFormatter extends Lambda implements Function1 {
  private final Context context;

  TimestampFormatter(Context context) {
    super(1);
    this.context = context;
  }

  public final String formatTimestamp(long timestamp) {
    return DateFormat.getMediumDateFormat(this.context).format(Long.valueOf(timestamp)) + " " + DateFormat.getTimeFormat(this.context).format(Long.valueOf(timestamp));
  }

  @Override
  public Object invoke(Object object) {
    // Accepts any Number and uses its long value.
    return formatTimestamp(((Number) object).longValue());
  }
}
