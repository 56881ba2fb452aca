/*
 * Drives a reader driver through connect and disconnect on one single-threaded coroutine scope,
 * and publishes progress as a StateFlow. requestConnect runs at most one connect job at a time,
 * moving the state CONNECTING → CONFIGURING → CONNECTED, or to DISCONNECTED on a driver exception.
 * While connecting, it watches the driver's DisconnectEvents and routes them back into
 * requestDisconnect. requestDisconnect cancels every child of the scope, then disconnects the
 * driver and runs postDisconnect. connectJob is the shared flag that blocks a second connect until
 * the job ends or a disconnect clears it.
 */
package com.galneto.retail.hal.rfid.internal

import com.galneto.retail.hal.rfid.DisconnectEvent
import com.galneto.retail.hal.rfid.driver.ConnectionState
import com.galneto.retail.hal.rfid.driver.RFIDReaderDeviceDriver
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ConnectionHandler(
  singleThreadedContext: ExecutorCoroutineDispatcher,
  private val driver: RFIDReaderDeviceDriver,
  private val postConnect: suspend () -> Unit,
  private val postDisconnect: () -> Unit
) {

  /**
   * SupervisorJob keeps one failed child from cancelling the whole scope, so later connects and
   * disconnects can still launch; all children run on the one dispatcher thread.
   */
  private val scope = CoroutineScope(SupervisorJob() + singleThreadedContext)
  private val mutableConnectionState = MutableStateFlow(ConnectionState.AVAILABLE)
  val connectionState: StateFlow<ConnectionState> get() = mutableConnectionState
  /**
   * Non-null while a connect job exists; cleared by that job's finally block or by
   * requestDisconnect.
   */
  private var connectJob: Job? = null

  /**
   * Launched as a child of scope, so cancelChildren in requestDisconnect stops it; each connect
   * attempt registers a fresh observer.
   */
  private fun observeDisconnects() {
    driver.events
        .filterIsInstance<DisconnectEvent>()
        .onEach { requestDisconnect() }
        .launchIn(scope)
  }

  fun requestConnect() {
    if (connectJob != null) {
      Timber.v("Ignoring request to connect, already connected or connecting")
      return
    }
    Timber.v("connecting...")
    // LAZY start assigns the job to connectJob before its body can run, so the body's finally
    // cannot null the field ahead of the assignment.
    connectJob =
        scope.launch(start = CoroutineStart.LAZY) {
          mutableConnectionState.emit(ConnectionState.CONNECTING)
          try {
            try {
              observeDisconnects()
              driver.connect()
              Timber.i("driver connected")
              mutableConnectionState.emit(ConnectionState.CONFIGURING)
              Timber.i("configuring")
              postConnect.invoke()
              Timber.v("postConnect() done")
              mutableConnectionState.emit(ConnectionState.CONNECTED)
            } catch (e: RFIDReaderDeviceDriverException) {
              mutableConnectionState.emit(ConnectionState.DISCONNECTED)
              Timber.w("Error connecting reader: ${e.message}")
            }
          } finally {
            // Runs on success, failure and cancellation, so a later requestConnect can start
            // again.
            connectJob = null
          }
        }
    connectJob?.start()
  }

  fun requestDisconnect() {
    Timber.v("disconnecting...")
    // Stops the connect job and the disconnect observer; the disconnect coroutine below is
    // launched afterwards and is not cancelled.
    scope.coroutineContext.cancelChildren()
    scope.launch {
      mutableConnectionState.emit(ConnectionState.DISCONNECTED)

      try {
        driver.disconnect()
      } catch (e: Exception) {
        Timber.w("Error disconnecting reader: ${e.message}")
      } finally {
        // postDisconnect runs and connectJob is cleared even when driver.disconnect throws.
        postDisconnect.invoke()
        connectJob = null
        Timber.i("disconnected")
      }
    }
  }
}
