package app.rfid3

import android.os.Looper
import app.inventory.InventoryMode
import com.zebra.rfid.api3.TagData
import io.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reader2.EpcTag
import app.crashreporting.Logger as CrashLogger

internal class ZebraTagReader(
  override val coroutineContext: CoroutineContext,
  private val sessionLog: SessionLog,
) : CoroutineScope {
  private val inventoryScanner = AtomicReference<InventoryScanner?>()
  /**
   * No replay or buffer, so a stop emitted with no collector is lost, and emit waits for every
   * active collector.
   */
  private val stopSignal = MutableSharedFlow<Unit>()
  /**
   * Must be assigned before tag batches are forwarded, or reading inventoryMode throws.
   */
  private lateinit var readerConfigManager: ReaderConfigManager

  private val ignoreMessage: (String) -> Unit = {}

  private val isOnMainThread: () -> Boolean = { Looper.myLooper() == Looper.getMainLooper() }

  private val errorHandler: (Exception, String) -> Unit = { exception, message ->
    reportError(exception, message)
  }

  private fun reportError(exception: Exception, message: String) {
    CrashLogger.getInstance().error(message, exception)
  }

  /**
   * Keeps the reader query off the calling thread.
   */
  private suspend fun query(access: ReaderAccess, first: String, second: String) =
    withContext(Dispatchers.IO) { access.query(first, second) }

  private suspend fun disable(session: ReaderSession) =
    withContext(Dispatchers.IO) { session.setEnabled(false) }

  private fun signal(flow: MutableSharedFlow<Unit>) {
    launch { flow.emit(Unit) }
  }

  private fun validReads(reads: Flow<EpcTag>): Flow<EpcTag> = reads.filter { it.isValid() }

  private fun <T> prepareOnStart(flow: Flow<T>, session: ReaderSession): Flow<T> =
    flow.onStart { session.prepare() }

  /**
   * Returns an action that stops the scanner once the given timeout has passed.
   * Nothing is scheduled when no timeout is given.
   */
  private fun sessionTimer(timeoutMillis: Long?, scanner: InventoryScanner): () -> Unit = {
    timeoutMillis?.let { timeout ->
      launch {
        // If this scope is cancelled during the delay, the coroutine ends here, so stop is never
        // called and nothing is logged.
        delay(timeout)
        try {
          sessionLog.info("Session timer expired")
          scanner.stop()
        } catch (e: CancellationException) {
          sessionLog.info("Session timer cancelled: ${e.message}")
        }
      }
    }
  }

  private inner class TagReadForwarder {
    fun forward(tags: Array<TagData>) {
      // The batch is handled in this reader's scope, so cancelling coroutineContext drops batches
      // not yet sent.
      launch {
        for (tag in tags) {
          if (tag.tagID == null) {
            Logger.warn("tagID = null")
            continue
          }
          // Reads arriving while no scanner is set are dropped.
          val scanner = inventoryScanner.get() ?: continue
          // Scaled by ten before narrowing to Short; a peak of -55 becomes -550.
          val rssi = tag.peakRSSI * 10
          val now = System.currentTimeMillis()
          val read = EpcTag(tag.tagID, rssi.toShort(), now)
          try {
            when (readerConfigManager.inventoryMode) {
              InventoryMode.SEARCH -> scanner.tagChannel.send(read)
              else -> scanner.tagChannel.send(read)
            }
          } catch (e: ClosedSendChannelException) {
            Logger.warn("Not sending read because channel closed!")
          }
        }
      }
    }

    fun signalStop() {
      launch { stopSignal.emit(Unit) }
    }
  }
}
