/*
 * Runs one team count sync session as a WorkManager coroutine job on the IO dispatcher. It returns
 * early if the worker is stopped or a team count session instance already exists. Otherwise it
 * builds a config from the API client's token callback and socket URL, the provider client's
 * system id, the stored device name and the device model. It then starts the sync manager and
 * sends the queued messages. The manager is stopped in a finally block whether sending finishes,
 * throws or is cancelled.
 */
package com.galneto.retail.dravavex.solvotra2.sync

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import client.ApiClient
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.register.RegisterHelper
import com.galneto.retail.domain.count.session.TeamCountSessionModule as ExpectedStockModule
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.settings2.SettingsModule
import app.teamcount.sync.TeamCountSyncManager

class TeamCountSyncWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A worker stopped before it begins reports failure instead of opening a session.
        if (isStopped) {
            return@withContext Result.failure()
        }
        if (ExpectedStockModule.hasInstance()) {
            // Prevent simultaneous TC2 sessions
            Logger.log("No need for a sync session because a TC2 session is currently active.")
            // Success, not retry or failure, so WorkManager treats this run as complete.
            return@withContext Result.success()
        }
        val accountManager = RegisterHelper.getProviderClient(context)
        // A null callback makes checkNotNull throw IllegalStateException with this message, which
        // fails the run before any session starts.
        val tokenProvider = checkNotNull(ApiClient.getInstance().callback) {
            "Access token provider should be available"
        }
        val config = TeamCountSyncManager.Config2(
            context,
            tokenProvider,
            accountManager.getSystemId(),
            ApiClient.getInstance().socketUrl,
            SettingsModule.createSettingsRepository(context).get(Settings.DeviceName) as String,
            getDeviceDescription(),
            "2024.2.1 1074872",
        )

        // start returns the sender used below, and every start here is paired with the stop in the
        // finally block.
        val sender = TeamCountSyncManager.INSTANCE.start(config)
        try {
            sender.sendQueuedMessages()
        } finally {
            withContext(NonCancellable) {
                // Ensure cleanup even if !isActive
                TeamCountSyncManager.INSTANCE.stop()
                Logger.log("TC2 sync session is stopped and cleaned up")
            }
        }

        return@withContext Result.success()
    }

    /**
     * For example, manufacturer "Google" and model "Pixel 7" give "Google-Pixel 7".
     */
    private fun getDeviceDescription() = "${Build.MANUFACTURER}-${Build.MODEL}"
}
