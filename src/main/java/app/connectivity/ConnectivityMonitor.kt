/*
 * Tracks whether the server is reachable by combining a ping with a connectivity LiveData.
 * Construction starts a ping right away; a successful ping attaches the connectivity source to the
 * status mediator. Timeouts and the three listed network errors mark the state DISCONNECTED and
 * retry after initialDelayMs. Any other IOException falls back to following connectivity alone.
 * Status changes are deduplicated under a lock before being posted to observers.
 */
package app.connectivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.flow3.ScopedWorker
import livedata.observeSourceOnMain as addSourceOnMain
import com.galneto.retail.data.api.interceptors.exceptions.NoConnectivityException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import status.PingApi
import app.connectivity.ConnectionState as ConnectionStatus

/**
 * Tracks the connection status by pinging the server and following the connectivity state.
 */
class ConnectivityMonitor @JvmOverloads constructor(
    private val isConnected: LiveData<Boolean>,
    private val pingApi: PingApi,
    private val initialDelayMs: Long = DEFAULT_HTTP_INITIAL_DELAY_MS,
    private val pingTimeoutMs: Long = 5000L,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ScopedWorker(dispatcher), ConnectionStatusSource {

    private var lastStatus: ConnectionStatus? = null
    /**
     * While true, a disconnected event does not schedule a re-ping; it is set after a non-specific
     * IOException and cleared by a connected event or a new check.
     */
    val pending = AtomicBoolean(false)
    private val statusLiveData: LiveData<ConnectionStatus> = MediatorLiveData<ConnectionStatus>()

    init {
        startChecking()
    }

    private fun observeConnectivity() {
        launch(mainDispatcher) {
            @Suppress("UNCHECKED_CAST")
            (status as MediatorLiveData<ConnectionStatus>).addSourceOnMain(isConnected) { connected ->
                if (connected) {
                    pending.set(false)
                    updateStatus(ConnectionStatus.CONNECTED)
                } else {
                    updateStatus(ConnectionStatus.DISCONNECTED)
                    if (!pending.get()) {
                        scheduleDelayedCheck()
                    }
                }
            }
        }
    }

    private suspend fun checkConnection() {
        try {
            // The block's value is the Job returned by observeConnectivity, so a finished ping
            // gives a non-null result and only a timeout gives null.
            val finishedWithoutTimeout = withTimeoutOrNull(pingTimeoutMs) {
                pingApi.ping()
                observeConnectivity()
            }
            if (finishedWithoutTimeout == null) {
                onDisconnected()
            }
        } catch (ignored: NoConnectivityException) {
            onDisconnected()
        } catch (ignored: SocketTimeoutException) {
            onDisconnected()
        } catch (ignored: UnknownHostException) {
            onDisconnected()
        } catch (error: IOException) {
            // Not enough of a connection exists to perform a ping.
            // Follow the connectivity status instead.
            pending.set(true)
            // This catch must stay after the specific ones, since SocketTimeoutException and
            // UnknownHostException are IOException subclasses and would otherwise land here.
            observeConnectivity()
        }
    }

    @Synchronized
    private fun updateStatus(status: ConnectionStatus) {
        // Posting only on change means repeated DISCONNECTED results from successive failed pings
        // notify observers once.
        if (lastStatus == null || lastStatus != status) {
            lastStatus = status
            @Suppress("UNCHECKED_CAST")
            (this.status as MediatorLiveData<ConnectionStatus>).postValue(status)
        }
    }

    private fun scheduleDelayedCheck() {
        launch {
            // With the defaults, a ping that times out takes 5000 ms and the retry waits another
            // 5000 ms, so each failing cycle lasts about ten seconds.
            delay(initialDelayMs)
            startChecking()
        }
    }

    private fun onDisconnected() {
        updateStatus(ConnectionStatus.DISCONNECTED)
        scheduleDelayedCheck()
    }

    private fun startChecking() {
        pending.set(false)
        launch {
            checkConnection()
        }
    }

    override val status: LiveData<ConnectionStatus>
        get() = statusLiveData

    companion object {

        // Milliseconds to wait before checking the connection again.
        private const val DEFAULT_HTTP_INITIAL_DELAY_MS = 5000L
    }
}
