/*
 * Reports whether the sled reader is present and streams its attach and detach changes as
 * LiveData. discover() makes one readiness check on the shared manager and maps the result to a
 * reader type. createStatusLiveData() returns a LiveData that collects the manager's event flow
 * only between onActive and onInactive. Each activation cancels and replaces its coroutine scope
 * before launching collection, and deactivation cancels it again.
 */
package app.bluetooth

import android.content.Context
import androidx.lifecycle.LiveData
import app.reader3.ReaderType
import app.reader.discovery.ExtendedProtocol
import reader2.SledAttachEvent
import reader2.SledEvent
import bluebird.sled.SledMonitor
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BluebirdSledDiscovery(context: Context) : ExtendedProtocol {

    /**
     * Shared by discover() and by every LiveData this instance creates, since the inner class
     * reads it.
     */
    private val bluebirdReader = CachedDeviceManagerProvider.getManager(context)

    override suspend fun discover(): ReaderType {
        Logger.log("BLUEBIRD-SLED: discover()")
        // Readiness counts as attached; a false result gives UNSUPPORTED rather than an error.
        val isAttached = bluebirdReader.isReady()
        if (isAttached) {
            Logger.log("BLUEBIRD-SLED: reader is attached")
            return ReaderType.BLUEBIRD_RFR90X
        }
        return ReaderType.UNSUPPORTED
    }

    override fun createStatusLiveData(): LiveData<SledAttachEvent> {
        // Each call gives a separate LiveData with its own scope and collection.
        return ReaderStatusLiveData()
    }

    inner class ReaderStatusLiveData : LiveData<SledAttachEvent>() {

        private var scope = CoroutineScope(Dispatchers.Default)

        private fun postStatus(status: SledAttachEvent) {
            // postValue is used because collection runs on Dispatchers.Default; if several events
            // arrive before the main thread runs, only the latest is delivered.
            postValue(status)
        }

        private fun startCollecting() {
            // A cancelled scope cannot be reused, so a fresh one is created.
            scope.cancel()
            scope = CoroutineScope(Dispatchers.Default)
            bluebirdReader.events.onEach { event ->
                when (event.state) {
                    // Attach and detach both report the same reader type; any other state posts
                    // nothing.
                    SledMonitor.Event.SledState.ATTACHED -> {
                        postStatus(SledAttachEvent(ReaderType.BLUEBIRD_RFR90X, SledEvent.ATTACHED))
                    }
                    SledMonitor.Event.SledState.DETACHED -> {
                        postStatus(SledAttachEvent(ReaderType.BLUEBIRD_RFR90X, SledEvent.DETACHED))
                    }
                    else -> {}
                }
            }.launchIn(scope)
        }

        private fun stopCollecting() {
            scope.cancel()
        }

        override fun onActive() {
            Logger.log("BLUEBIRD-SLED:liveData: onActive()")
            super.onActive()
            startCollecting()
        }

        override fun onInactive() {
            Logger.log("BLUEBIRD-SLED:liveData: onInactive()")
            stopCollecting()
            super.onInactive()
        }
    }
}
