/*
 * WorkManager job that loads themes through a component obtained when the worker is created.
 */
package com.galneto.retail.domain.themes.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.dependencies.ExpectedStockComponentProvider
import kotlinx.coroutines.coroutineScope

class ThemesWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    private val themesService = ExpectedStockComponentProvider.INSTANCE.getExpectedStockComponent(context)

    companion object {}

    override suspend fun doWork() = coroutineScope {
        // The return value of loadThemes is itself the work result, and any exception it throws
        // leaves doWork uncaught.
        themesService.loadThemes()
    }
}
