/*
 * Fetches app themes from a remote API into ThemesCache and reads the cached ones back as theme
 * models.
 */
package app.storage

import app.themes.ThemesCache
import app.themes.api.ThemesApi
import com.galneto.retail.data.themes.ThemesResponse
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import themes.model.ThemeMapper

class ThemesRepository(
    private val themesApiFactory: () -> ThemesApi,
    private val storage: ThemesCache,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun clear() = storage.clear()

    fun getCachedThemes() = ThemeMapper.toThemeModels(storage.loadThemes())

    /**
     * Runs on the injected dispatcher, IO by default, and builds a fresh ThemesApi on each call.
     * validate runs before saveThemes, so nothing is saved if it throws. An unsuccessful response
     * throws IOException carrying the HTTP message.
     */
    suspend fun fetchThemes() = withContext(dispatcher) {
        themesApiFactory().getAppThemes().run {
            if (isSuccessful) (body()!! as ThemesResponse).run {
                validate()
                storage.saveThemes(this)
            } else throw IOException("Couldn't retrieve themes from api: ${message()}")
        }
    }
}
