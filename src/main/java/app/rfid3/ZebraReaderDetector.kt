/*
 * Reports whether a wired Zebra RFID sled is present and streams its attach and detach events.
 * discover waits for the SDK reader list from the ZebraReaderManager singleton and checks it with
 * isSupportedReader. attachEvents returns a LiveData that, while observed, registers a forwarder
 * with a fresh manager session, so SDK appear and disappear callbacks become SledAttachEvent
 * values. Two atomic flags coordinate the background attach in onActive with an onInactive that
 * may arrive before that attach finishes.
 */
package app.rfid3

import androidx.lifecycle.LiveData
import app.crashreporting.Logger.LoggerHolder as Logger
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorType as ReaderType
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.ReaderDevice
import com.zebra.rfid.api3.Readers
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.galneto.retail.dravavex.devices.domain.SledAttachEvent
import com.galneto.retail.dravavex.devices.domain.EventType as SledEvent
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderSled as ExtendedProtocol
import app.rfid3.ZebraSdkRfidReaderModule as ZebraReaderManager

class ZebraReaderDetector : ExtendedProtocol {
  /**
   * An empty reader list yields UNSUPPORTED. Any exception from awaiting or listing readers is
   * logged and also yields UNSUPPORTED, so callers never see it.
   */
  override suspend fun discover(): ReaderType {
    return try {
      val readers = ZebraReaderManager.instance.awaitReaders()
      if (readers.GetAvailableRFIDReaderList().any { isSupportedReader(it) }) {
        ReaderType.ZEBRA_SDK_RFDXXXX
      } else {
        ReaderType.UNSUPPORTED
      }
    } catch (e: Exception) {
      logError(e)
      ReaderType.UNSUPPORTED
    }
  }

  /**
   * Each call builds a new LiveData with its own forwarder, so separate callers register separate
   * listeners.
   */
  override fun attachEvents(): LiveData<SledAttachEvent> {
    return ReaderStatusLiveData()
  }

  /**
   * InvalidUsageException and IllegalStateException are logged as initialization failures; every
   * other exception is logged as a failed operation.
   */
  private fun logError(exception: Exception) {
    when (exception) {
      is InvalidUsageException, is IllegalStateException -> {
        Logger.getInstance().error("Failed to initialize Zebra Sled RFID reader", exception)
      }
      else -> {
        Logger.getInstance().error("Zebra Sled RFID reader operation failed", exception)
      }
    }
  }

  private inner class ReaderStatusLiveData : LiveData<SledAttachEvent>() {
    /**
     * active is true while the forwarder is attached to a session; observed is true between
     * onActive and onInactive.
     */
    private val active = AtomicBoolean()
    private val observed = AtomicBoolean()
    private val listener =
      ReaderEventForwarder(this@ZebraReaderDetector, this)

    override fun onActive() {
      super.onActive()
      observed.set(true)
      // Attaching runs on the IO dispatcher because awaitReaders suspends, while onActive is a
      // LiveData lifecycle callback on the main thread.
      GlobalScope.launch(Dispatchers.IO) {
        try {
          val readers = ZebraReaderManager.instance.awaitReaders()
          readers.GetAvailableRFIDReaderList()
          ZebraReaderManager.instance.newSession().attach(listener)
          active.set(true)
          // If onInactive ran while the attach was in flight, it found active false and skipped
          // the detach; this check undoes the late attach. compareAndSet lets only one of the two
          // paths perform the detach.
          if (!observed.get() && active.compareAndSet(true, false)) {
            ZebraReaderManager.instance.newSession().detach(listener)
          }
        } catch (exception: Exception) {
          logError(exception)
        }
      }
    }

    override fun onInactive() {
      observed.set(false)
      // The detach runs at most once per attach, even when it races with the check at the end of
      // onActive.
      if (active.compareAndSet(true, false)) {
        ZebraReaderManager.instance.newSession().detach(listener)
      }

      super.onInactive()
    }

    fun postStatus(sledEvent: SledAttachEvent) {
      // postValue lets SDK callback threads publish; if several events arrive before the main
      // thread dispatches, observers receive only the latest.
      postValue(sledEvent)
    }

    private inner class ReaderEventForwarder(
      private val outer: ZebraReaderDetector,
      private val readerStatusLiveData: ReaderStatusLiveData,
    ) : Readers.RFIDReaderEventHandler {
      override fun RFIDReaderAppeared(device: ReaderDevice?) {
        // A null device, or one whose address is not a serial or USB port, produces no event.
        if (outer.isSupportedReader(device)) {
          readerStatusLiveData.postStatus(
            SledAttachEvent(ReaderType.ZEBRA_SDK_RFDXXXX, SledEvent.ATTACHED)
          )
        }
      }

      override fun RFIDReaderDisappeared(device: ReaderDevice?) {
        if (outer.isSupportedReader(device)) {
          readerStatusLiveData.postStatus(
            SledAttachEvent(ReaderType.ZEBRA_SDK_RFDXXXX, SledEvent.DETACHED)
          )
        }
      }
    }
  }

  // Only readers connected through the serial port or USB count as sled readers.
  private fun isSupportedReader(device: ReaderDevice?): Boolean {
    // A null device or a null address also yields false.
    return when (device?.address) {
      "COM_PORT", "USB_PORT", -> true
      else -> false
    }
  }

  companion object
}
