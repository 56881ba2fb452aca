/*
 * Checks how ThemesLoader stores the themes sent by the backend and how ThemesCache reads them
 * back. Each loader sits on a ThemesRepository whose API returns a fixed response and whose cache
 * writes into a temporary folder. A list of themes, even an empty one, is stored as themes.json
 * and gives success; a response with no list gives failure and writes nothing. Reading a stored
 * file without themes gives an empty list, and a stored theme holding only a video leaves the
 * background iterator on a bundled resource.
 */
package app.dependencies

import androidx.work.ListenableWorker
import app.background.AndroidMediaUriFactory
import app.background.RandomMediaIterator
import app.background.ResourceMediaItem
import app.storage.ThemesRepository
import app.themes.ThemesCache
import app.themes.api.ThemesApi
import com.galneto.retail.data.themes.Theme
import com.galneto.retail.data.themes.ThemeMimeType
import com.galneto.retail.data.themes.ThemeMode
import com.galneto.retail.data.themes.ThemeResource
import com.galneto.retail.data.themes.ThemesResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

/** The themes worker's job: store the app themes the backend sends, fail (no retry) on a bad answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemesLoaderTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The repository takes the API through a lambda, and Dispatchers.Unconfined runs its work on
     * the caller's thread, so loadThemes finishes inside runBlocking.
     */
    private fun loader(answer: ThemesResponse): Pair<ThemesLoader, ThemesCache> {
        val cache = ThemesCache(folder.root, Gson())
        val api = object : ThemesApi {
            override suspend fun getAppThemes(): Response<ThemesResponse> = Response.success(answer)
        }
        return ThemesLoader(ThemesRepository({ api }, cache, Dispatchers.Unconfined)) to cache
    }

    @Test
    fun validThemesAreStored() = runBlocking {
        // An empty list of themes is a valid answer; only a missing list fails, as the next test
        // shows.
        val (loader, _) = loader(ThemesResponse(emptyList()))

        assertEquals(ListenableWorker.Result.success(), loader.loadThemes())
        assertTrue(java.io.File(folder.root, "themes.json").exists())
    }

    @Test
    fun anAnswerWithoutThemesFailsAndStoresNothing() = runBlocking {
        val (loader, _) = loader(ThemesResponse(null))

        assertEquals(ListenableWorker.Result.failure(), loader.loadThemes())
        assertTrue(folder.root.listFiles()!!.isEmpty())
    }

    @Test
    fun aStoredFileWithoutThemesGivesNoThemesOnEveryRead() {
        // The stored JSON has no themes field; both reads must give an empty list.
        java.io.File(folder.root, "themes.json").writeText("{}")
        val cache = ThemesCache(folder.root, Gson())

        assertEquals(emptyList<Theme>(), cache.loadThemes())
        assertEquals(emptyList<Theme>(), cache.loadThemes())
    }

    @Test
    fun aStoredThemeWithOnlyAVideoKeepsTheDefaultBackgroundImages() = runBlocking {
        val video = ThemeResource("https://cdn.example/spring.mp4", ThemeMimeType.VIDEO, "c1")
        val (loader, cache) = loader(ThemesResponse(listOf(Theme("Spring", "h1", ThemeMode.LIGHT, true, listOf(video)))))
        assertEquals(ListenableWorker.Result.success(), loader.loadThemes())

        // A second repository over the same cache whose API lambda throws, so only the stored
        // themes can be read.
        val themes = ThemesRepository({ error("unused") }, cache, Dispatchers.Unconfined)
        val background = RandomMediaIterator(themes, AndroidMediaUriFactory(RuntimeEnvironment.getApplication()), null, 0, null, 28, null)
        // The only theme holds just a video, so the first item is a bundled resource item.
        assertTrue(background.next() is ResourceMediaItem)
    }
}
