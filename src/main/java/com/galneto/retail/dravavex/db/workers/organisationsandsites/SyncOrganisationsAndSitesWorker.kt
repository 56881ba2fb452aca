/*
 * Worker whose doWork delegates to an implementation from SyncOrganisationsAndSitesWorkerModule,
 * handing it a callback that signals a shared channel; stateFlow exposes those signals to
 * collectors.
 */
package com.galneto.retail.dravavex.db.workers.organisationsandsites

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SyncOrganisationsAndSitesWorker constructor(private val appContext: Context, workerParameters: WorkerParameters) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        val syncImpl = SyncOrganisationsAndSitesWorkerModule.provideWorkerImpl(appContext) {
            launchSync()
        }
        return syncImpl.doWork()
    }

    companion object {

        /**
         * A default Channel is rendezvous, so each send waits for a collector, and with several
         * collectors each signal reaches just one.
         */
        private val syncChannel: Lazy<Channel<Unit>> = lazy { Channel() }

        private val syncStateFlow = lazy { syncChannel.value.receiveAsFlow() }

        val stateFlow: Flow<Unit>
            get() = syncStateFlow.value

        private fun launchSync() {
            // Sending in a separate coroutine keeps the callback from suspending.
            GlobalScope.launch {
                syncChannel.value.send(Unit)
            }
        }
    }
}
