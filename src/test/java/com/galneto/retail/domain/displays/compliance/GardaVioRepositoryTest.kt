/*
 * Builds a GardaVioRepository over an in-memory GardaVioDatabase, with the location repository and
 * the compliance API as proxies that fail on any call. The test therefore passes only if the
 * repository works from the stored list alone. It stores one list with two suggestions and checks
 * that nothing starts selected. It then toggles one and checks that only that one is selected,
 * while the table still holds one row.
 */
package com.galneto.retail.domain.displays.compliance

import android.app.Application
import androidx.room.Room
import app.compliance.GardaVioConverter
import app.compliance3.ComplianceApi
import app.gardavio.GardaVioResult
import app.location.LocationRepository
import com.galneto.retail.data.gardavio.db.GardaVioDatabase
import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity
import com.galneto.retail.data.gardavio.db.entity.PutOnSuggestionDbModel
import com.galneto.retail.domain.site.legacy.SiteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date

/** GardaVioRepository's selection rules over the stored display compliance list (GardaVioDatabase_Impl). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GardaVioRepositoryTest {

    /**
     * A fresh database for each test instance, closed after the test by close().
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GardaVioDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    /**
     * Proxy implementing T whose every method, including equals, hashCode and toString, throws an
     * AssertionError naming the method.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw AssertionError("not expected: ${method.name}")
    } as T

    /**
     * Dispatchers.Unconfined starts the repository's work on the calling thread.
     */
    private val repository = GardaVioRepository(SiteRepository(unused<LocationRepository>()), unused<ComplianceApi>(), db.dao(), GardaVioConverter(), Dispatchers.Unconfined)

    @After
    fun close() = db.close()

    @Test
    fun onlyToggledSuggestionsAreSelected() = runBlocking {
        db.dao().insert(GardaVioListEntity(time = Date(2_000L), recordTime = Date(1_000L), location = "STORE-1", putOnSuggestions = listOf(
            PutOnSuggestionDbModel("OPT-A", 3, 1, false, "front table", emptyList()),
            PutOnSuggestionDbModel("OPT-B", 5, 2, false, "window", emptyList())
        )))
        // Before any toggle, the result is the Initial singleton rather than an empty Success.
        assertSame(GardaVioResult.Initial.INSTANCE, repository.getSelectedSuggestions())

        // Toggles by option code, so only OPT-B becomes selected.
        repository.toggleSuggestion("OPT-B")

        val selected = repository.getSelectedSuggestions() as GardaVioResult.Success
        assertEquals(listOf("OPT-B"), selected.model.putOnSuggestions.map { it.optionCode })
        // Toggling added no row: the stored list is still the single one inserted.
        assertEquals(1, db.dao().count())
    }
}
