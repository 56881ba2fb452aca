/*
 * Builds a RegisteredStoreDeletedObserver from the application context, so it does not hold the
 * caller's context. It also receives the organisations-and-sites sync worker's shared stateFlow.
 */
package com.galneto.retail.dravavex.reset

import android.content.Context
import app.init.RegisteredStoreDeletedObserver
import com.galneto.retail.dravavex.db.workers.organisationsandsites.SyncOrganisationsAndSitesWorker

object RegisteredStoreDeletedModule {

    @JvmStatic
    fun createObserver(context: Context): RegisteredStoreDeletedObserver {
        val appContext: Context = context.applicationContext
        return RegisteredStoreDeletedObserver(appContext, SyncOrganisationsAndSitesWorker.stateFlow)
    }
}
