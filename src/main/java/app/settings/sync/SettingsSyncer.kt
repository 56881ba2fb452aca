package app.settings.sync

import androidx.work.ListenableWorker
import app.crashreporting.Logger
import io.Logger as AppLogger
import app.settings2.SettingsHashStore
import app.settings2.SettingsRepository
import app.sync.SyncErrorLogRepository
import com.galneto.retail.domain.settings.model.Settings.LantaTecByMastedDataSeason
import com.galneto.retail.domain.settings.model.Settings.LantaTecByMasterData
import com.galneto.retail.domain.settings.model.Settings.LantaTecByMasterDataAgeGroup
import com.galneto.retail.domain.settings.model.Settings.LantaTecByMasterDataBrand
import com.galneto.retail.domain.settings.model.Settings.LantaTecByMasterDataCategory
import com.galneto.retail.domain.settings.model.Settings.LantaTecByMasterDataDepartment
import com.galneto.retail.domain.settings.model.Settings.LantaTecByMasterDataGender
import com.galneto.retail.domain.settings.model.Settings.SettingsLastSynced
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs one settings sync for a WorkManager worker and maps the outcome to a
 * ListenableWorker.Result.
 */
class SettingsSyncer(
    private val settingsRepository: SettingsRepository,
    private val settingsHashStore: SettingsHashStore,
    private val syncErrorLogRepository: SyncErrorLogRepository,
    private val startLantaTecHandler: suspend () -> Unit,
    private val lockedLabelPasswordCheck: () -> Unit,
    private val currentTimeStamp: () -> Long = { Date().time },
    private val reportingLogger: Logger = Logger.LoggerHolder.getInstance(),
    private val timeoutMillis: Long = 2000L,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

) {

    /** Coroutine scope on the IO dispatcher, cancelled after a successful sync */
    private val scope = CoroutineScope(ioDispatcher)

    /**
     * Synchronizes settings and performs additional operations.
     *
     * @return The result of the synchronization process.
     */
    suspend fun sync(): ListenableWorker.Result {
        // Success returns from inside withContext, so the cleanup after the catch runs only when a
        // step throws.
        try {
            return withContext(ioDispatcher) {
                // Syncing starts only after waiting timeoutMillis, 2000 ms by default.
                delay(timeoutMillis)

                // Synchronize settings.
                settingsRepository.sync()

                // Update the ignore articles settings hash if it has changed.
                updateLantaTecIfChanged()

                // Perform a check for Locked Label Password settings.
                lockedLabelPasswordCheck.invoke()

                // Update the timestamp of the last settings sync.
                settingsRepository.setSettingValue(
                    SettingsLastSynced,
                    currentTimeStamp.invoke()
                )

                // Cancel the coroutine scope.
                scope.cancel()

                ListenableWorker.Result.success()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error(e)
            logSyncError(e)
            reportingLogger.warning("Error syncing settings", e)
        }

        // Remove the last settings sync timestamp and ignore articles settings hash and return failure.
        settingsRepository.remove(SettingsLastSynced)
        settingsHashStore.removeHash(IGNORE_ARTICLE_SETTINGS_HASH_KEY)
        return ListenableWorker.Result.failure()
    }

    /**
     * Updates the ignore articles settings hash if it has changed.
     */
    private suspend fun updateLantaTecIfChanged() {
        // With == true, a null setting counts as disabled, and the stored hash is left untouched.
        if (settingsRepository.getSettingValue(LantaTecByMasterData) == true) {
            val oldArticlesSet = settingsHashStore.getHash(IGNORE_ARTICLE_SETTINGS_HASH_KEY)
            val newArticlesHash = computeSettingsHash()
            // The hash is stored only after the handler returns. If the handler throws, the new
            // hash is never saved and the failure path removes the old one.
            if (newArticlesHash != oldArticlesSet) {
                startLantaTecHandler()
                settingsHashStore.putHash(IGNORE_ARTICLE_SETTINGS_HASH_KEY, newArticlesHash)
            }
        }
    }

    /**
     * Computes the hash for the ignore articles settings.
     *
     * @return The computed hash value.
     */
    private fun computeSettingsHash(): Int =
        (settingsRepository.getSettingValue(LantaTecByMasterDataCategory) +
                settingsRepository.getSettingValue(LantaTecByMasterDataBrand) +
                settingsRepository.getSettingValue(LantaTecByMasterDataDepartment) +
                settingsRepository.getSettingValue(LantaTecByMasterDataGender) +
                settingsRepository.getSettingValue(LantaTecByMasterDataAgeGroup) +
                settingsRepository.getSettingValue(LantaTecByMastedDataSeason)).hashCode()

    /**
     * Logs the synchronization error to the sync error log repository.
     *
     * @param e The exception to log.
     */
    private suspend fun logSyncError(e: Exception) {
        syncErrorLogRepository.logError(SYNC_SETTINGS_TAG, e)
    }

    companion object {
        private const val IGNORE_ARTICLE_SETTINGS_HASH_KEY = "ignore_articles_settings_hash"
        private const val SYNC_SETTINGS_TAG = "SYNC_SETTINGS_TAG"
    }
}
