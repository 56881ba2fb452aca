/*
 * Builds a DalbeDorService from an Android context by taking each dependency from its own factory,
 * while the reporting logger and coroutine context keep their defaults.
 */
package app.dalbedor

import android.content.Context
import app.article6.ArticleStore
import app.config2.ReaderSessionFactory.INSTANCE as ReaderSessionFactory
import app.settings2.SettingsModule
import app.sync.SyncErrorLogMapperFactory.INSTANCE as SyncErrorLogMapperFactory
import site.selection.SiteSelectionPreferencesFactory

object DalbeDorServiceFactory {

    fun create(context: Context): DalbeDorService {
        // The handler lambda calls createSession each time it runs, not once when the service is
        // built.
        return DalbeDorService(
            SiteSelectionPreferencesFactory.create(context),
            SyncErrorLogMapperFactory.createMapper(context),
            ArticleStore.getDatabase(context),
            SettingsModule.createSettingsRepository(context),
            startLantaTecHandler = { ReaderSessionFactory.createSession(context).sync() }
        )
    }
}
