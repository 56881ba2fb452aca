package app.searchlists2;

import kotlin.jvm.internal.Intrinsics;

import P1.A_2;

import android.content.Context;

import app.database.AppDatabases;

import searchlist.db.SearchListDao;

import org.jetbrains.annotations.NotNull;

public final class SyncComponentProvider {
   @NotNull
   public static final SyncComponentProvider instance = new SyncComponentProvider();

   private SyncComponentProvider() {
   }

   @NotNull
   public final SearchListSyncViewModel createSyncComponent(@NotNull final Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The database is reached through the application context. A_2.g receives the context as
      // passed in.
      Context applicationContext = context.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
      SearchListDao dao = ((AppDatabases)AppDatabases.Companion.get(applicationContext)).getSearchListDatabase2().searchListDao();
      A_2 manager = A_2.g(context);
      Intrinsics.checkNotNullExpressionValue(manager, "getInstance(...)");
      // Mask 4 (1 << 2) leaves the third constructor argument to its default.
      return new SearchListSyncViewModel(dao, manager, null, 4, null);
   }
}
