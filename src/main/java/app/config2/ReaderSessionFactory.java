/*
 * Builds a LantaTecSyncHandler from application-wide stores: the settings repository, the article
 * database, and the LantaTec database with its DAO, running on the IO dispatcher with a fixed
 * value of 500.
 */
package app.config2;

import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsModule;

import android.content.Context;

import app.article6.ArticleStore;
import app.database.AppDatabases;
import com.galneto.retail.data.filter.LantaTecDatabase;
import kotlinx.coroutines.Dispatchers;

public final class ReaderSessionFactory {

    public static final ReaderSessionFactory INSTANCE = new ReaderSessionFactory();

    private ReaderSessionFactory() { }

    public final LantaTecSyncHandler createSession(final Context applicationContext) {

        // Fails fast on a null context, reporting "context" as the parameter name, before any
        // store is opened.
        Intrinsics.checkNotNullParameter(applicationContext, "context");

        // One database object supplies both the DAO and the database argument below, so the
        // handler gets a matching pair.
        final LantaTecDatabase lantaTecDatabase =
                AppDatabases.Companion.getInstance(applicationContext).getLantaTecDatabase();

        return new LantaTecSyncHandler(
                SettingsModule.createSettingsRepository(applicationContext),
                ArticleStore.INSTANCE.getDatabase(applicationContext),
                lantaTecDatabase.getLantaTecDao(),
                lantaTecDatabase,
                Dispatchers.getIO(),
                500);
    }

}
