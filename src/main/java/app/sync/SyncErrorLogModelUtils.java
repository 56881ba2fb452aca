package app.sync;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

public abstract class SyncErrorLogModelUtils {
  /**
   * The parse reads only a leading date; the time that TimestampFormatter appends after a space is
   * ignored, so the result is the start of that day. A ParseException escapes unchecked.
   */
  public static final long toEpochMillis(SyncErrorLogModel syncErrorLogModel, Context context) {
    try {
      Date parse = DateFormat.getMediumDateFormat(context).parse(syncErrorLogModel.getTimestamp());
      if (parse != null) {
        return parse.getTime();
      }
      // Reached only if the parser returns null rather than throwing.
      return 0;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows checked exceptions such as ParseException without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
