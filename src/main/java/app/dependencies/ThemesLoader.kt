package app.dependencies

import androidx.work.c_2
import app.crashreporting.CrashReporter.CrashLogger
import app.storage.ThemesRepository
import io.Logger

class ThemesLoader(
    private val themesRepository: ThemesRepository,
) {
    /**
     * Any exception from fetchThemes is logged and reported, then returned as the a() result
     * instead of being rethrown.
     */
    suspend fun loadThemes(): c_2.a_2 =
        try {
            themesRepository.fetchThemes()
            c_2.a_2.d()
        } catch (e: Exception) {
            Logger.info("Download themes FAILED ${e.message}")
            CrashLogger.get().error("Couldn't retrieve themes from api", e)
            c_2.a_2.a()
        }
}
