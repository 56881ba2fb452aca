/*
 * Wires a real settings repository and filter store over an in-memory Room database and local
 * settings storage. Toggles set through the view model must land in the store, and clearing the
 * store's filters must turn both view model flags off again. The backend pieces the setup reaches
 * are stubbed to fail loudly, so the test passes only while the flow stays local.
 */
package app.refill.filter

import android.os.Looper
import androidx.room.Room
import app.settings2.SettingsRepository
import app.zennodor.settings.ZennoDorSettings
import com.galneto.retail.data.soldedor.db.SoldeDorDatabase
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.soldedor.ExpectedGtinQuantityProvider
import com.galneto.retail.domain.soldedor.SoldeDorRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefillStoreSelectFilterViewModelTest {

    @Test
    fun clearingTheFiltersTurnsBothRefillTogglesOff() {
        val app = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lets the DAO run on the Robolectric main thread; the database is
        // closed in the finally block even when an assertion fails.
        val db = Room.inMemoryDatabaseBuilder(app, SoldeDorDatabase::class.java).allowMainThreadQueries().build()
        val provider = object : ExpectedGtinQuantityProvider {
            // Throws if anything asks for expected quantities, so the toggles and the clearing
            // must not fetch them.
            override suspend fun fetch() = throw UnsupportedOperationException()
        }
        // A dynamic proxy whose handler throws on every call, so any backend settings request
        // fails the test with the method's name.
        val api = Proxy.newProxyInstance(SettingsApi::class.java.classLoader, arrayOf(SettingsApi::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as SettingsApi
        val settings = SettingsRepository(SiteSelectionPreferencesFactory.create(app), api, SettingsStoreProvider.create(app))
        val builder = ZennoDorSettings(
            settings,
            SoldeDorRepository(provider, ArticleRepositoryModule.getArticleRepository(app), db, db.zennoDorDao())
        )
        try {
            // release() is called right after construction, before any toggle changes; the checks
            // below still expect the flags to follow the store.
            val viewModel = RefillStoreSelectFilterViewModel(settings, builder).apply { release() }
            viewModel.updateRelevantSizes(true)
            viewModel.updateSortAlphabetically(true)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(builder.getRelevantSize() && builder.getOrder())
            assertTrue(viewModel.relevantSizesFlag && viewModel.sortAlphabeticallyFlag)

            runBlocking { builder.clearFilters() }
            shadowOf(Looper.getMainLooper()).idle()

            assertFalse(viewModel.relevantSizesFlag)
            assertFalse(viewModel.sortAlphabeticallyFlag)
            assertFalse(builder.getRelevantSize() || builder.getOrder())
        } finally {
            db.close()
        }
    }
}
