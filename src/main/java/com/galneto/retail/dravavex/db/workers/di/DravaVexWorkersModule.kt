package com.galneto.retail.dravavex.db.workers.di

import android.content.Context

object DravaVexWorkersModule {

    /**
     * The workers keep only the application context.
     */
    @JvmStatic
    fun provideDravaVexWorkers(context: Context): DravaVexWorkers =
        DravaVexWorkers(context.applicationContext)
}
