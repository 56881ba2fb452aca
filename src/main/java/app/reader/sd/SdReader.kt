/*
 * Drives a serially attached reader through the BluebirdReaderDriver base with a direct transport.
 * readTags holds queryMutex while it opens the serial connection and the SD layer, wakes the
 * reader, connects it, and only then calls the inherited readTags, pausing retryDelay() after the
 * wake and connect steps. Any exception in that sequence runs disconnectSerial and is rethrown;
 * disconnect takes the same lock and runs the same teardown.
 */
package app.reader.sd

import android.content.Context
import app.battery2.code47Continuation
import app.rfid5.RfidReader
import driver.bluebird.BluebirdReaderDriver
import events.DisconnectEvent
import io.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import rfid.reader.TransportType
import rfid.reader2.checkStatusCode
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class SdReader(context: Context,suppliedFirmwares: Set<FirmwarePackage<*>>,name: String = "RFR90x")
  :BluebirdReaderDriver(context,suppliedFirmwares,name,TransportType.DIRECT,"00:00:00:00:00:00") {
  private suspend fun openSerial() {
    withContext(handlerScope) {
      setConnection(RfidReader.getInstance(context,device))
    }
  }

  private suspend fun connectSd() {
    withContext(handlerScope) {
      Logger.info("sdConnect")
      // connect state 1: reader is connected
      if(sdReader.connectState==1) {
        Logger.warn("Reader is already connected")
        return@withContext
      }

      // Declared var so the retry can replace it; only the last result reaches checkStatusCode, so
      // a second -32 is not retried again.
      var sdResult = sdReader.connect()
      Logger.info("SD_Connect sdResult=${sdResult}")

      // On -32, retry SD_Connect once after a short pause
      if(sdResult==-32) {
        Logger.info("Will retry SD_Connect in a bit...")

        delay(200.milliseconds)
        sdResult = sdReader.connect()
        Logger.info("SD_Connect sdResult=${sdResult}")
      }

      sdResult.checkStatusCode()
    }
  }

  private fun disconnectSd() {
    Logger.info("sdDisconnect")
    val r = sdOrNull
    // connect state 0: reader is disconnected
    if(r==null || r.connectState==0) {
      Logger.warn("Reader is already disconnected")
      return
    }
    val sdResult = r.disconnect()
    // emit suspends but this function does not, so the event is launched on coroutineScope and may
    // go out after the log line.
    coroutineScope.launch { session.emit(DisconnectEvent) }
    Logger.info("SD_Disconnect sdResult=${sdResult}")
  }

  private suspend fun wakeUpSd() {
    Logger.info("sdWakeUp")

    if (sdReader.connectState == 1) {
      Logger.warn("Reader is already connected")
    } else {
      // If the listener never completes the continuation, the timeout cancels the wait, and
      // readTags catches that as an Exception and tears down.
      withTimeout(10.seconds) {
        suspendCancellableCoroutine { cont ->
          val listener = cont.code47Continuation()
          listener.onDone { device.removeListener(listener) }

          // Registered before wakeup so a reply that arrives during the call is not missed.
          device.addListener(listener)
          try {
            val sdResult = sdReader.wakeup()
            Logger.info("SD_Wakeup sdResult=${sdResult}")
            sdResult.checkStatusCode()
          } catch(e: Exception) {
            // Ends the wait at once with the error instead of letting it run to the timeout.
            device.removeListener(listener)
            cont.cancel(e)
          }
        }
      }
    }
  }

  override suspend fun readTags() {
    queryMutex.withLock {
      try {
        Logger.info("Connecting to serial device...")
        openSerial()
        openSd()

        Logger.info("Wakeup serial device...")
        wakeUpSd()
        delay(retryDelay())

        Logger.info("sdConnect serial device...")
        connectSd()
        delay(retryDelay())

        super.readTags()
      } catch(e: Exception) {
        Logger.error("connect() failed -> ${e.message}")
        // Calls disconnectSerial, not disconnect, because Mutex is not reentrant and this
        // coroutine already holds queryMutex.
        disconnectSerial()
        throw e
      }
    }
  }

  override suspend fun disconnect() {
    queryMutex.withLock {
      disconnectSerial()
    }
  }

  /**
   * Both callers already hold queryMutex.
   */
  private fun disconnectSerial() {
    Logger.info("disconnect")
    disconnectSd()
    closeSd()
    setConnection(null)
  }
}
