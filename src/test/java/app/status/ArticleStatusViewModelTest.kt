/*
 * Builds ArticleStatusViewModel from three sources: a real expected-stock repository on an empty
 * in-memory Room database, an organization repository over a fixed in-memory DAO, and a
 * SyncController proxy that reports a download in progress. The settings and expected-stock APIs
 * throw, so every asserted value must come from stored or reported state and not from the network.
 * The test observes the view state, releases the view model, and idles the main looper so posted
 * values arrive. It then compares each text against the string resources.
 */
package app.status

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.article6.SyncController
import app.article6.SyncController.SyncState.ActiveSyncState.DownloadingState
import app.expectedstock2.ExpectedStockChecker
import app.expectedstock7.ExpectedStockApi
import app.expectedstock8.RoomExpectedStockDao
import app.resources.ResourceIds2
import app.resources5.StringResources
import app.settings2.SettingsRepository
import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse
import com.galneto.retail.data.expectedstock.db.ExpectedStockDatabase
import com.galneto.retail.data.organization.api.legacy.model.OrganizationDataType
import com.galneto.retail.data.organization.db.dao.OrganizationDao
import com.galneto.retail.data.organization.db.entity.OrganizationEntity
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import com.galneto.retail.domain.organization.OrganizationRepository
import com.galneto.retail.domain.organization.OrganizationRepositoryModule
import com.galneto.retail.domain.organization.mapper.OrganizationMapper
import expectedstock.mapping.ExpectedStockConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory
import java.lang.reflect.Proxy

/** The status screen's article line: organization name, article sync text and expected stock text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleStatusViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Nothing is inserted, so the repository finds no stored expected-stock list.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, ExpectedStockDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun slowDownloadShowsItsProgressAndMissingStockShowsUnknown() {
        val settingsApi = object : SettingsApi {
            override suspend fun retrieveSettings(sections: Array<String>?, locationId: String?): Response<Map<String, String>> =
                throw AssertionError("no settings sync in this test")
        }
        // The checker and the repository share one SettingsRepository, whose API throws on any
        // sync.
        val checker = ExpectedStockChecker(SettingsRepository(SiteSelectionPreferencesFactory.create(app), settingsApi, SettingsStoreProvider.create(app), Dispatchers.Unconfined))
        val expectedStock = ExpectedStockRepository(
            db,
            RoomExpectedStockDao(db.expectedStockDao()),
            object : ExpectedStockApi {
                override suspend fun retrieveExpectedStock(locationId: String): Response<ExpectedStockListResponse> =
                    throw AssertionError("ACCURATE with no stored list is not fetched here")
            },
            SiteSelectionPreferencesFactory.create(app),
            ExpectedStockConverter(),
            checker,
            Dispatchers.Unconfined
        )
        // Always returns organization 7 named "Org". Insert and delete do nothing.
        val organizationDao = object : OrganizationDao {
            override fun insertOrganization(entity: OrganizationEntity) {}
            override fun getOrganization(): OrganizationEntity? = OrganizationEntity(7, "Org", OrganizationDataType.BUSINESS_PARTNER)
            override fun deleteOrganization() {}
        }
        val organizations = OrganizationRepository(
            OrganizationRepositoryModule.instance(app),
            organizationDao = { organizationDao },
            mapper = OrganizationMapper(),
            dispatcher = Dispatchers.Unconfined
        )
        // The 40 is the value that must appear in the slow-download text asserted below.
        val state = MutableStateFlow<SyncController.SyncState>(DownloadingState(false, 0, 40, true))
        // getState hands out the flow above and refreshState answers 12. Any other call throws
        // with the method's name, so an unexpected call surfaces as an error.
        val articles = Proxy.newProxyInstance(SyncController::class.java.classLoader, arrayOf(SyncController::class.java)) { _, method, _ ->
            when (method.name) {
                "getState" -> state
                "refreshState" -> 12
                else -> throw UnsupportedOperationException(method.name)
            }
        } as SyncController
        val text = StringResources(app)
        // The lambda formats values with toString().
        val viewModel = ArticleStatusViewModel(text, organizations, expectedStock, { it.toString() }, checker, articles)
        // An active observer is needed for the view model to start loading.
        viewModel.viewState.observeForever {}

        // release() comes before the looper is idled. The state read afterwards still holds what
        // was posted while loading.
        viewModel.release()
        shadowOf(Looper.getMainLooper()).idle()

        val viewState = viewModel.viewState.value!!
        assertEquals("Org", viewState.organizationName)
        // 40 fills the placeholder of the slow-download string.
        assertEquals(text.getString(ResourceIds2.STATUS_DOWNLOADING_SLOW, 40), viewState.databaseStatus)
        // With no stored list, the expected-stock text is the unknown state.
        assertEquals(text.getString(ResourceIds2.STATUS_VALIDATION_UNKNOWN), viewState.expectedStockStatus)
        // This is the 12 answered by the proxy's refreshState.
        assertEquals(12, viewState.articleCount)
    }
}
