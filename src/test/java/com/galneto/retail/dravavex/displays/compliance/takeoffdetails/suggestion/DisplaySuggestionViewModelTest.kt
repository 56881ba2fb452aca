/*
 * Checks that DisplaySuggestionViewModel, given an option code, exposes the put-on suggestion
 * stored under that code. The suggestion is read through a real GardaVioRepository over an
 * in-memory Room database. The location, compliance and article dependencies are proxies that
 * throw on every call. The rows are inserted first; then the repository and the view model are
 * built and the main looper is idled before the value is read.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoffdetails.suggestion

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.compliance.GardaVioConverter
import app.compliance3.ComplianceApi
import app.location.LocationRepository
import com.galneto.retail.data.gardavio.db.GardaVioDatabase
import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity
import com.galneto.retail.data.gardavio.db.entity.PutOnSuggestionDbModel
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import takeoff.TakeOffSuggestion
import java.lang.reflect.Proxy
import java.util.Date

/** The suggestion screen shows the stored put-on suggestion of its option code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DisplaySuggestionViewModelTest {

    /**
     * An in-memory database lasts only as long as this test instance, and the After method closes
     * it.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GardaVioDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    /**
     * Each call on the proxy throws, so the suggestion must come from the stored rows.
     */
    private inline fun <reified T> failing(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
        throw IllegalStateException("offline")
    } as T

    @After
    fun close() = db.close()

    @Test
    fun theStoredSuggestionOfTheOptionIsShown() {
        runBlocking {
            // Neither option is toggled here, so the suggestion is found by its code whether or
            // not it is ticked.
            db.dao().insert(GardaVioListEntity(time = Date(2_000L), recordTime = Date(1_000L), location = "STORE-1", putOnSuggestions = listOf(
                PutOnSuggestionDbModel("OPT-A", 3, 1, false, "front table", listOf(TakeOffSuggestion("OLD-1", 2))),
                PutOnSuggestionDbModel("OPT-B", 5, 2, false, "window", listOf(TakeOffSuggestion("OLD-3", 1)))
            )))
        }
        // The repository is built here, after the rows are stored, instead of as a field as in the
        // sibling tests.
        val repository = GardaVioRepository(SiteRepository(failing<LocationRepository>()), failing<ComplianceApi>(), db.dao(), GardaVioConverter(), Dispatchers.Unconfined)

        // Unlike the sibling view models, this one takes no dispatcher argument.
        val viewModel = DisplaySuggestionViewModel(repository, failing<ArticleRepository>(), "OPT-B")
        shadowOf(Looper.getMainLooper()).idle()

        // The remarks are the fifth constructor value of OPT-B's row; a null LiveData value would
        // compare as null and fail.
        assertEquals("window", viewModel.getPutOnSuggestion().value?.remarks)
    }
}
