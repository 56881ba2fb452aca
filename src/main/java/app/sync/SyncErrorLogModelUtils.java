package app.sync;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class SyncErrorLogModelUtils {
  /**
   * The parse reads the date and the time that TimestampFormatter appends after a space, to the
   * minute that the time shows. A ParseException escapes unchecked.
   */
  public static final long toEpochMillis(SyncErrorLogModel syncErrorLogModel, Context context) {
    try {
      Date parse = new SimpleDateFormat(((SimpleDateFormat) DateFormat.getMediumDateFormat(context)).toPattern() + " " + ((SimpleDateFormat) DateFormat.getTimeFormat(context)).toPattern()).parse(syncErrorLogModel.getTimestamp());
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
