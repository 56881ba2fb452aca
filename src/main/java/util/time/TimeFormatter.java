/*
 * Static helper that renders a millisecond duration as zero-padded clock text. Hours are not
 * wrapped at 24, so a duration of 100 hours prints as "100:00:00.000".
 */
package util.time;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public abstract class TimeFormatter {
   // Formats a duration in milliseconds as HH:mm:ss.SSS
   public static final String formatDuration(long millis) {
      StringCompanionObject companion = StringCompanionObject.INSTANCE;
      // Every field except hours is the remainder within its larger unit. For example, 3,723,004
      // ms gives 1 hour, 62 % 60 = 2 minutes, 3723 % 60 = 3 seconds and 4 ms, which prints as
      // "01:02:03.004".
      Object[] parts = new Object[]{TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1L), TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1L), null};
      parts[3] = TimeUnit.MILLISECONDS.toMillis(millis) % TimeUnit.SECONDS.toMillis(1L);
      // String.format without a locale argument uses the default locale.
      String formatted = String.format("%02d:%02d:%02d.%03d", Arrays.copyOf(parts, parts.length));
      Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
      return formatted;
   }
}
