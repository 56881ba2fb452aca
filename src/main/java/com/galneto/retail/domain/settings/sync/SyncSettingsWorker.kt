/*
 * On each run, builds a settings syncer from SettingsSyncFactory for this context and returns its
 * sync() result as the worker's Result.
 */
package com.galneto.retail.domain.settings.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.settings.sync.SettingsSyncFactory

class SyncSettingsWorker(private val context: Context, workerParameters: WorkerParameters) :
        CoroutineWorker(context, workerParameters) {

    companion object {}
    override suspend fun doWork() = SettingsSyncFactory.createSettingsSyncer(context).sync()
}
