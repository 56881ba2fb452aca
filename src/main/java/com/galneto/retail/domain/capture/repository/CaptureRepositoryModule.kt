package com.galneto.retail.domain.capture.repository

import android.content.Context
import androidx.work.WorkManager
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.capture.mapper.CaptureMapper
import com.galneto.retail.domain.capture.work.CaptureWorkerModule
import com.galneto.retail.domain.work.watcher.UniqueWorkWatcher

object CaptureRepositoryModule {

    /**
     * Each call gives a new repository on the capture database; captures that cannot be sent at
     * once are uploaded later by a worker.
     */
    @JvmStatic
    fun createCaptureRepository(context: Context): CaptureRepository {
        val appContext = context.applicationContext
        return CaptureRepository(
            UniqueWorkWatcher(WorkManager.getInstance(appContext)),
            DataModule.getInstance(appContext).provideCaptureDatabase().captureDao(),
            DravaVexApi.instance.transactionApi,
            DravaVexApi.instance.offsiteStorageApi,
            { CaptureWorkerModule.scheduleUploadCapture(appContext, it) },
            CaptureWorkerModule::getWorkNameForIdentifier,
            CaptureMapper(),
            { System.currentTimeMillis() }
        )
    }
}
