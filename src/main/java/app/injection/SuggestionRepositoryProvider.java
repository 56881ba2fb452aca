/*
 * Builds a SyncErrorCleanup from the error-log DAO of the AppDatabases that AppDatabases.Companion
 * returns, paired with a cutoff function giving the time seven days before each call.
 */
package app.injection;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.database.AppDatabases;

import com.galneto.retail.architecture.util.di.RecyclableLazy;

public final class SuggestionRepositoryProvider {
  public final static SuggestionRepositoryProvider INSTANCE = new SuggestionRepositoryProvider();

  private SuggestionRepositoryProvider() {
  }

  private final Function0 cutoffProvider() {
    return SevenDaysAgoProvider.INSTANCE;
  }

  public final SyncErrorCleanup create(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // The database is looked up with the application context instead of the caller's; checkNotNull
    // below throws if that context is null.
    final Context appContext = context.getApplicationContext();
    final RecyclableLazy databaseHolder = AppDatabases.Companion;
    Intrinsics.checkNotNull(appContext);
    return new SyncErrorCleanup(
      ((AppDatabases) databaseHolder.get(appContext)).getSyncErrorLogDatabase().getErrorLogDao(),
      cutoffProvider());
  }
}
