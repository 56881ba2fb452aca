/*
 * Wires a SyncErrorLogRepository from the app database's error log DAO, a mapper that formats
 * timestamps with the device's date and time formats, a current-time supplier and the IO
 * dispatcher.
 */
package app.sync;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import app.database.AppDatabases;

public final class SyncErrorLogMapperFactory {
  public static final SyncErrorLogMapperFactory INSTANCE = new SyncErrorLogMapperFactory();
  /** The same factory, under the name Java callers use. */
  public static final SyncErrorLogMapperFactory instance = INSTANCE;

  private SyncErrorLogMapperFactory() {
  }

  private final Function1 createFormatter(Context context) {
    return new TimestampFormatter(context);
  }

  /**
   * Returns a new repository on every call, with a new mapper and formatter inside it.
   */
  public final SyncErrorLogRepository createMapper(Context context) {
    return new SyncErrorLogRepository(((AppDatabases) AppDatabases.Companion.getInstance(context)).getSyncErrorLogDatabase().getErrorLogDao(), new SyncErrorLogMapper(createFormatter(context)), CurrentTimeSupplier.INSTANCE, kotlinx.coroutines.Dispatchers.getIO());
  }
}
