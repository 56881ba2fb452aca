/*
 * Runs one article sync for a background worker and turns the outcome into a
 * ListenableWorker.Result: failure when no site is selected, retry when any step of the sync
 * throws, success otherwise. Before it checks for updates, it launches a collector on the
 * controller's state flow that records whether the completed sync changed data. After the sync,
 * that flag and a setting decide whether the extra handler runs. Errors go to the sync error log
 * and to both loggers.
 */
package app.dalbedor

import androidx.work.ListenableWorker
import app.article6.SyncController
import app.crashreporting.Logger
import app.settings2.SettingsRepository
import app.sync.SyncErrorLogModel
import app.sync.SyncErrorLogRepository
import com.galneto.retail.domain.settings.model.Settings
import io.Logger as AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.system.measureTimeMillis
import site.selection.SiteSelectionPreferences
import util.time.formatDuration

class DalbeDorService(
    private val selectedSiteRepository: SiteSelectionPreferences,
    private val syncLogRepository: SyncErrorLogRepository,
    private val articleRepository: SyncController,
    private val settingsRepository: SettingsRepository,
    private val startLantaTecHandler: suspend () -> Unit,
    private val reportingLogger: Logger = Logger.LoggerHolder.getInstance(),
    private val coroutineContext: CoroutineContext = NonCancellable,
) {

    /**
     * Its collectors are cancelled after each sync while the scope stays active, so later calls on
     * the same instance track sync state again.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    // Updated from the sync state flow when a sync completes.
    @Volatile
    private var lantaTecEnabled = false

    /**
     * With the Unconfined dispatcher, the collector starts on the caller's thread at once, so it
     * is subscribed before sync goes on to checkUpdates.
     */
    private fun observeSyncState() {
        articleRepository.state.onEach { syncState ->
            if (syncState is SyncController.SyncState.ActiveSyncState.CompletedState) {
                lantaTecEnabled = syncState.isMutated
            }
        }.launchIn(scope)
    }

    /**
     * The default NonCancellable context keeps the sync, its logging and its cleanup running even
     * if the calling coroutine is cancelled.
     */
    suspend fun sync() = withContext(coroutineContext) {
        if (selectedSiteRepository.selectedSiteId == null) {
            writeSyncLogEntry(
                title = "Selected site is null",
                errorMessage = "Article sync failed, application is an illegal state as selected site is null.",
                stackTrace = Throwable().stackTraceToString(),
            )

            // This returns before the try block, so no collector has been launched and there is
            // nothing to cancel.
            return@withContext ListenableWorker.Result.failure()
        }

        try {
            observeSyncState()

            val syncDuration = measureTimeMillis {
                articleRepository.checkUpdates()
            }

            AppLogger.info("Article sync completed in ${syncDuration.formatDuration()} ms")

            // The setting is read only when the flag is true. A value that is not a Boolean makes
            // the cast throw, which lands in the catch below and gives a retry result.
            if (lantaTecEnabled && settingsRepository.getSettingValue(Settings.LantaTecByMasterData) as Boolean) {
                startLantaTecHandler()
            }

        } catch (e: Exception) {
            logFailure(e)

            return@withContext ListenableWorker.Result.retry()
        } finally {
            // This runs on the success path and on the retry return alike.
            scope.coroutineContext.cancelChildren()
        }

        ListenableWorker.Result.success()
    }

    private suspend fun logFailure(it: Exception) {
        val title = it::class.java.simpleName
        // The fallbacks are tried in order; for example, an exception with no message is logged in
        // its toString form.
        val errorMessage = it.message ?: it.localizedMessage ?: it.toString()
        val stackTrace = it.stackTraceToString()

        writeSyncLogEntry(title, errorMessage, stackTrace)

        reportingLogger.warning("Article sync failed", it)
        AppLogger.error("Article sync failed: ${it.message}")
    }

    private suspend fun writeSyncLogEntry(title: String, errorMessage: String, stackTrace: String) {
        // The null-site path and logFailure both store their entries under this same category tag.
        syncLogRepository.insertLog(
            SyncErrorLogModel(
                "ARTICLE_SYNC",
                title,
                errorMessage,
                stackTrace
            )
        )
    }
}
