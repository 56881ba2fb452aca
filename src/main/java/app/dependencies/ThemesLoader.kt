package app.dependencies

import androidx.work.ListenableWorker
import app.crashreporting.Logger.LoggerHolder
import app.storage.ThemesRepository
import io.Logger

class ThemesLoader(
    private val themesRepository: ThemesRepository,
) {
    /**
     * Any exception from fetchThemes is logged and reported, then returned as a failure result
     * instead of being rethrown.
     */
    suspend fun loadThemes(): ListenableWorker.Result =
        try {
            themesRepository.fetchThemes()
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            Logger.info("Download themes FAILED ${e.message}")
            LoggerHolder.getInstance().error("Couldn't retrieve themes from api", e)
            ListenableWorker.Result.failure()
        }
}
