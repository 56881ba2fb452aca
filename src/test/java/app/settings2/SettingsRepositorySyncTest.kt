/*
 * Points a Retrofit SettingsApi at a MockWebServer and runs SettingsRepository.sync twice with
 * queued JSON bodies. The first reply sets the search-all setting to false, and it must be stored
 * as server-set. The second, empty reply must bring back the value true with SetBy.USER. The test
 * also checks that the first request carries the selected site id as location_id.
 */
package app.settings2

import com.galneto.retail.data.settings.storage.model.SetBy
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferences

/** Sync stores what the server sends as server-set; a server setting it stops sending falls back to the user's default. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsRepositorySyncTest {

    /**
     * A new server for each test instance, started before each test and shut down after it.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() {
        server.shutdown()
        // setBy lives on the shared Settings.IsSearchAllEnabled object, so it is reset here to
        // stop the server-set flag leaking into other tests.
        Settings.IsSearchAllEnabled.setBy = SetBy.USER
    }

    @Test
    fun serverSettingIsStoredAndDroppedWhenNoLongerSent() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val site = SiteSelectionPreferences(context)
        site.setSelectedSiteId("S-7")
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(SettingsApi::class.java)
        // Unconfined runs sync's coroutines inline in the test's coroutine.
        val repository = SettingsRepository(site, api, SettingsStoreProvider.create(context), Dispatchers.Unconfined)

        // The key is the one read back through Settings.IsSearchAllEnabled, and the string "false"
        // comes back as Boolean false.
        server.enqueue(MockResponse().setBody("{\"dravavex.app.functionality.search.all\":\"false\"}"))
        repository.sync()
        // takeRequest returns the request that the first reply answered.
        assertEquals("S-7", server.takeRequest().requestUrl!!.queryParameter("location_id"))
        assertEquals(false, repository[Settings.IsSearchAllEnabled])
        assertEquals(SetBy.SERVER, Settings.IsSearchAllEnabled.setBy)

        // An empty object: the server no longer sends the setting.
        server.enqueue(MockResponse().setBody("{}"))
        repository.sync()
        assertEquals(true, repository[Settings.IsSearchAllEnabled])
        assertEquals(SetBy.USER, Settings.IsSearchAllEnabled.setBy)
    }
}
