package adapters

import app.device.DeviceLabel
import app.device.NamedItem
import bibs.BibsSource
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import scanner.barcode.Barcode2 as Barcode

/**
 * adapts [RfidReaderInfo] -> [BibsSource]
 */
class RfidReaderAdapter(
  deviceId: String,
  private val rfidReader: RfidReaderInfo,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BibsSource, NamedItem {

  /**
   * The label is built once from the reader's name at construction.
   */
  private val deviceInfo = DeviceLabel(deviceId, rfidReader.name)

  /**
   * Always READER_BIBS, whatever the wrapped reader is.
   */
  override val type: BibsSource.BibsType
    get() = BibsSource.BibsType.READER_BIBS

  override val name: String
    get() = deviceInfo.name

  override suspend fun updateConfig(map: Map<String, String?>) {
  }

  suspend fun stop() {
  }

  /**
   * Only the readBarcode() call runs on the dispatcher; the returned flow is collected in the
   * collector's context.
   */
  override suspend fun fetchBibs(): Flow<Barcode> = withContext(dispatcher) {
    Logger.info("RfidReaderAdapter :: open")
    // onCompletion logs on normal end, on failure and on cancellation.
    // The reader reports no symbology, so every code is TYPE_UNKNOWN.
    rfidReader.readBarcode().map { Barcode(it, Barcode.BarcodeType.TYPE_UNKNOWN) }.onCompletion {
      Logger.info("RfidReaderAdapter :: open :: unsubscribe")
    }
  }

  override suspend fun fetchState() {

  }
}
