/*
 * Singleton factory that builds a search-list sync view model from the app database's search-lists
 * DAO, the WorkManager and the default coroutine dispatcher.
 */
package app.searchlists2;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.WorkManager;

import android.content.Context;

import app.database.AppDatabases;

import com.galneto.retail.data.searchlists.db.dao.SearchListsDao;

import org.jetbrains.annotations.NotNull;

public final class SyncComponentProvider {
   @NotNull
   public static final SyncComponentProvider instance = new SyncComponentProvider();

   private SyncComponentProvider() {
   }

   /**
    * Each call constructs a new SearchListSyncViewModel; nothing is cached here.
    */
   @NotNull
   public final SearchListSyncViewModel createSyncComponent(@NotNull final Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The database is reached through the application context. WorkManager.getInstance receives the context as
      // passed in.
      Context applicationContext = context.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
      // The DAO is taken from the search-list database that AppDatabases provides for the
      // application context.
      SearchListsDao dao = ((AppDatabases)AppDatabases.Companion.get(applicationContext)).getSearchListDatabase().getSearchListsDao();
      WorkManager manager = WorkManager.getInstance(context);
      Intrinsics.checkNotNullExpressionValue(manager, "getInstance(...)");
      // The third argument is the constructor's default dispatcher.
      return new SearchListSyncViewModel(dao, manager, kotlinx.coroutines.Dispatchers.getDefault());
   }
}
