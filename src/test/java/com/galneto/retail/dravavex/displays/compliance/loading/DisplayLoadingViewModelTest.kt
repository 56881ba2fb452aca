/*
 * Builds the display-list repository from real parts: a site repository over a proxied location, a
 * compliance API proxy that answers every call with a 404, an in-memory Room DAO, the converter
 * and Unconfined dispatchers. The view model gets this repository and an executor with no blocks.
 * After start() and an idle of the main looper, the loading state must be Failed with the
 * no-results message, so a missing list is reported as no results.
 */
package com.galneto.retail.dravavex.displays.compliance.loading

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.compliance.GardaVioConverter
import app.compliance3.ComplianceApi
import app.location.LocationRepository
import com.galneto.retail.data.gardavio.db.GardaVioDatabase
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import java.lang.reflect.Proxy

/** A store without a display list (404) ends the loading as "no results", not as a failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DisplayLoadingViewModelTest {

    /**
     * An in-memory database is dropped on close. Main-thread queries are allowed because the
     * Unconfined dispatchers run the DAO calls on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GardaVioDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun aStoreWithoutADisplayListShowsNoResults() {
        // Only getSelectedSite answers, with the site "STORE-1"; every other method returns null.
        val store = Proxy.newProxyInstance(LocationRepository::class.java.classLoader, arrayOf(LocationRepository::class.java)) { _, method, _ ->
            if (method.name == "getSelectedSite") Site().apply { id = "STORE-1" } else null
        } as LocationRepository
        // Every API method, whatever its name, returns the same 404 error response with an empty
        // body.
        val api = Proxy.newProxyInstance(ComplianceApi::class.java.classLoader, arrayOf(ComplianceApi::class.java)) { _, _, _ ->
            Response.error<Any>(404, ResponseBody.create(null as MediaType?, ""))
        } as ComplianceApi
        val repository = GardaVioRepository(SiteRepository(store, Dispatchers.Unconfined), api, db.dao(), GardaVioConverter(), Dispatchers.Unconfined)

        // With no loading blocks, only the repository's result can set the final state.
        val viewModel = DisplayLoadingViewModel(repository, LoadingBlockExecutor(emptyList()))
        // The empty observer keeps loadingState observed for the whole test, so it has an active
        // observer while start() runs.
        viewModel.loadingState.observeForever { }
        viewModel.start()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoadingWidgetViewState.Failed(R.string.display_loading_no_results), viewModel.loadingState.value)
    }
}
