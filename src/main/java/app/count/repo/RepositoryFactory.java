/*
 * Builds a SearchListSyncWorker2 from the app's shared pieces: a search list uploader, the search
 * list DAO and its database, the site repository, a SearchListMapper clocked by TimeProvider, a
 * settings repository and a sync error log mapper. Each call to create makes a new worker, but the
 * collaborators come from providers and the database holder.
 */
package app.count.repo;

import kotlin.jvm.internal.Intrinsics;

import app.database.AppDatabases;
import app.searchlist.SearchListMapper;
import app.searchlists.SearchListProvider;
import app.settings2.SettingsModule;
import app.site4.SiteRepositoryProvider;
import app.sync.SyncErrorLogMapperFactory;

import android.content.Context;

import jm.X_2;

public final class RepositoryFactory {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    private RepositoryFactory() {}

    public static final SearchListSyncWorker2 create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // AppDatabases is looked up twice, once for the DAO and once for the database itself.
        // After X_2.b(), the trailing null and 256 leave the ninth constructor parameter at its
        // default.
        return new SearchListSyncWorker2(SearchListProvider.INSTANCE.createUploader(),
                ((AppDatabases) AppDatabases.Companion.get(context)).getSearchListDatabase2().getSearchListDao(),
                ((AppDatabases) AppDatabases.Companion.get(context)).getSearchListDatabase2(),
                SiteRepositoryProvider.Companion.getSiteRepository().getRepository(),
                new SearchListMapper(TimeProvider.INSTANCE),
                SettingsModule.createSettingsRepository(context),
                SyncErrorLogMapperFactory.instance.createMapper(context), X_2.b(),
                null, 256, null);
    }
}
