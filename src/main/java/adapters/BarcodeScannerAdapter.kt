/*
 * Wraps a hardware barcode scanner so it can serve as a BibsSource, turning its scans into app
 * Barcode values. fetchBibs opens the scanner and wraps the resulting flow in ScanFlow. Each scan
 * then passes through ScanFlowCollector and mapBarcodeResult, which matches the scanner's type to
 * the app enum constant of the same name. fetchState closes the scanner on the IO dispatcher, so
 * it pairs with an earlier fetchBibs. Equality and hashing depend on the device id alone, so two
 * adapters for one id count as the same item.
 */
package adapters

import app.device.DeviceLabel
import app.device.NamedItem
import bibs.BibsSource
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import scanner.barcode.Barcode2 as Barcode
import com.galneto.retail.hal.barcode.Barcode as ScannedBarcode
import com.galneto.retail.hal.barcode.ScannerType as BibsDeviceType
import com.galneto.retail.hal.barcode.BarcodeScanner as ReaderConnection

/**
 * adapts the hal [ReaderConnection] (BarcodeScanner) -> [BibsSource]
 */
class BarcodeScannerAdapter
/**
 * deviceId is not kept as a property here; it reaches the rest of the class only through
 * deviceInfo.
 */
constructor(
  deviceId: String,
  private val barcodeScanner: ReaderConnection,
) : BibsSource, NamedItem {

  // Built once at construction, so barcodeScanner.name is read a single time and later renames of
  // the scanner are not seen through name.
  private val deviceInfo = DeviceLabel(deviceId, barcodeScanner.name)

  // Computed once from barcodeScanner.type at construction; type returns this cached value on
  // every read.
  private val scannerType = mapScannerType(barcodeScanner.type)

  override val type: BibsSource.BibsType
    get() = scannerType

  override val name: String
    get() = deviceInfo.name

  val deviceId: String
    get() = deviceInfo.deviceId

  // The when has no else branch, so if the hal ScannerType gains a constant, this stops compiling
  // until that constant is mapped.
  private fun mapScannerType(type: BibsDeviceType): BibsSource.BibsType {
    return when (type) {
      BibsDeviceType.PDA_BIBS -> BibsSource.BibsType.PDA_BIBS
      BibsDeviceType.READER_BIBS -> BibsSource.BibsType.READER_BIBS
    }
  }

  // The map is never read, so calling this has no effect on the scanner.
  override suspend fun updateConfig(map: Map<String, String?>) {
  }

  // Each call runs barcodeScanner.open() right away, before anyone collects. The returned ScanFlow
  // only converts scans while it is being collected.
  override suspend fun fetchBibs(): Flow<Barcode> {
    return ScanFlow(barcodeScanner.open(), this)
  }

  // Closes the scanner that fetchBibs opened; the log text at this step reads scan even though the
  // call closes.
  override suspend fun fetchState() {
    // withContext moves the log and close call onto the IO dispatcher and suspends the caller
    // until they finish.
    withContext(Dispatchers.IO) {
      Logger.info("BarcodeScannerAdapter :: scan")
      barcodeScanner.close()
    }
  }

  /** Emits every barcode of [flow] after passing it through [mapBarcodeResult]. */
  internal class ScanFlow(
    private val flow: Flow<ScannedBarcode>,
    private val adapter: BarcodeScannerAdapter,
  ) : Flow<Barcode> {
    /**
     * Collection is handed to the upstream scanner flow, so this flow ends, fails or is cancelled
     * exactly when that flow does.
     */
    override suspend fun collect(collector: FlowCollector<Barcode>) =
      flow.collect(ScanFlowCollector(collector, adapter))

    /**
     * Sits between the scanner flow and the caller's collector and converts each item one at a
     * time, in arrival order.
     */
    internal class ScanFlowCollector(
      private val collector: FlowCollector<Barcode>,
      private val adapter: BarcodeScannerAdapter,
    ) : FlowCollector<ScannedBarcode> {
      // If mapBarcodeResult throws, the exception leaves emit and stops the upstream collect,
      // ending the whole scan flow.
      override suspend fun emit(code: ScannedBarcode) {
        // emit suspends until the downstream collector has handled the converted barcode, so slow
        // consumers slow down upstream delivery.
        collector.emit(adapter.mapBarcodeResult(code))
      }
    }
  }

  // Returns an app Barcode with the same value and the type of the same name.
  private fun mapBarcodeResult(code: ScannedBarcode): Barcode {
    // The match is by enum constant name. A scan of hal type TYPE_EAN_13 becomes
    // Barcode.BarcodeType.TYPE_EAN_13. A hal type name with no app constant of that name makes
    // valueOf throw IllegalArgumentException, and that exception ends collection.
    return Barcode(code.value, mapBarcodeType(Barcode.BarcodeType.valueOf(code.type.name)))
  }

  // Every branch returns its own input unchanged, so the result is always the argument. Its
  // effects are the debug log and a compile-time check that every app constant is listed.
  private fun mapBarcodeType(type: Barcode.BarcodeType): Barcode.BarcodeType {
    Logger.debug("mapping barcode type $type")
    // With no else branch, adding a constant to Barcode.BarcodeType means adding a branch here
    // before the code compiles again.
    return when(type) {
      Barcode.BarcodeType.TYPE_UNKNOWN -> Barcode.BarcodeType.TYPE_UNKNOWN
      Barcode.BarcodeType.TYPE_CC_AB -> Barcode.BarcodeType.TYPE_CC_AB
      Barcode.BarcodeType.TYPE_CC_C -> Barcode.BarcodeType.TYPE_CC_C
      Barcode.BarcodeType.TYPE_EAN_8 -> Barcode.BarcodeType.TYPE_EAN_8
      Barcode.BarcodeType.TYPE_EAN_8_2 -> Barcode.BarcodeType.TYPE_EAN_8_2
      Barcode.BarcodeType.TYPE_EAN_8_5 -> Barcode.BarcodeType.TYPE_EAN_8_5
      Barcode.BarcodeType.TYPE_CCA_EAN_8 -> Barcode.BarcodeType.TYPE_CCA_EAN_8
      Barcode.BarcodeType.TYPE_CCB_EAN_8 -> Barcode.BarcodeType.TYPE_CCB_EAN_8
      Barcode.BarcodeType.TYPE_EAN_13 -> Barcode.BarcodeType.TYPE_EAN_13
      Barcode.BarcodeType.TYPE_EAN_13_5 -> Barcode.BarcodeType.TYPE_EAN_13_5
      Barcode.BarcodeType.TYPE_EAN_13_2 -> Barcode.BarcodeType.TYPE_EAN_13_2
      Barcode.BarcodeType.TYPE_CCA_EAN_13 -> Barcode.BarcodeType.TYPE_CCA_EAN_13
      Barcode.BarcodeType.TYPE_CCB_EAN_13 -> Barcode.BarcodeType.TYPE_CCB_EAN_13
      Barcode.BarcodeType.TYPE_EAN_128 -> Barcode.BarcodeType.TYPE_EAN_128
      Barcode.BarcodeType.TYPE_CCA_EAN_128 -> Barcode.BarcodeType.TYPE_CCA_EAN_128
      Barcode.BarcodeType.TYPE_CCB_EAN_128 -> Barcode.BarcodeType.TYPE_CCB_EAN_128
      Barcode.BarcodeType.TYPE_CCC_EAN_128 -> Barcode.BarcodeType.TYPE_CCC_EAN_128
      Barcode.BarcodeType.TYPE_CODE_11 -> Barcode.BarcodeType.TYPE_CODE_11
      Barcode.BarcodeType.TYPE_CODE_32 -> Barcode.BarcodeType.TYPE_CODE_32
      Barcode.BarcodeType.TYPE_CODE_39 -> Barcode.BarcodeType.TYPE_CODE_39
      Barcode.BarcodeType.TYPE_CODE_39_FULL -> Barcode.BarcodeType.TYPE_CODE_39_FULL
      Barcode.BarcodeType.TYPE_CODE_49 -> Barcode.BarcodeType.TYPE_CODE_49
      Barcode.BarcodeType.TYPE_CODE_93 -> Barcode.BarcodeType.TYPE_CODE_93
      Barcode.BarcodeType.TYPE_CODE_128 -> Barcode.BarcodeType.TYPE_CODE_128
      Barcode.BarcodeType.TYPE_CODE_16K -> Barcode.BarcodeType.TYPE_CODE_16K
      Barcode.BarcodeType.TYPE_UPC_A -> Barcode.BarcodeType.TYPE_UPC_A
      Barcode.BarcodeType.TYPE_UPC_A_2 -> Barcode.BarcodeType.TYPE_UPC_A_2
      Barcode.BarcodeType.TYPE_UPC_A_5 -> Barcode.BarcodeType.TYPE_UPC_A_5
      Barcode.BarcodeType.TYPE_CCA_UPC_A -> Barcode.BarcodeType.TYPE_CCA_UPC_A
      Barcode.BarcodeType.TYPE_CCB_UPC_A -> Barcode.BarcodeType.TYPE_CCB_UPC_A
      Barcode.BarcodeType.TYPE_UPC_E -> Barcode.BarcodeType.TYPE_UPC_E
      Barcode.BarcodeType.TYPE_UPC_E0 -> Barcode.BarcodeType.TYPE_UPC_E0
      Barcode.BarcodeType.TYPE_UPC_E1 -> Barcode.BarcodeType.TYPE_UPC_E1
      Barcode.BarcodeType.TYPE_UPC_E0_2 -> Barcode.BarcodeType.TYPE_UPC_E0_2
      Barcode.BarcodeType.TYPE_UPC_E1_2 -> Barcode.BarcodeType.TYPE_UPC_E1_2
      Barcode.BarcodeType.TYPE_UPC_E0_5 -> Barcode.BarcodeType.TYPE_UPC_E0_5
      Barcode.BarcodeType.TYPE_UPC_E1_5 -> Barcode.BarcodeType.TYPE_UPC_E1_5
      Barcode.BarcodeType.TYPE_CCA_UPC_E -> Barcode.BarcodeType.TYPE_CCA_UPC_E
      Barcode.BarcodeType.TYPE_CCB_UPC_E -> Barcode.BarcodeType.TYPE_CCB_UPC_E
      Barcode.BarcodeType.TYPE_UPC_D -> Barcode.BarcodeType.TYPE_UPC_D
      Barcode.BarcodeType.TYPE_GS1_QR_CODE -> Barcode.BarcodeType.TYPE_GS1_QR_CODE
      Barcode.BarcodeType.TYPE_GS1_DATAMATRIX -> Barcode.BarcodeType.TYPE_GS1_DATAMATRIX
      Barcode.BarcodeType.TYPE_GS1_DATABAR -> Barcode.BarcodeType.TYPE_GS1_DATABAR
      Barcode.BarcodeType.TYPE_GS1_DATABAR_LIMITED -> Barcode.BarcodeType.TYPE_GS1_DATABAR_LIMITED
      Barcode.BarcodeType.TYPE_GS1_DATABAR_EXPANDED -> Barcode.BarcodeType.TYPE_GS1_DATABAR_EXPANDED
      Barcode.BarcodeType.TYPE_CCA_GS1_DATABAR_EXPANDED -> Barcode.BarcodeType.TYPE_CCA_GS1_DATABAR_EXPANDED
      Barcode.BarcodeType.TYPE_CCA_GS1_DATABAR_LIMITED -> Barcode.BarcodeType.TYPE_CCA_GS1_DATABAR_LIMITED
      Barcode.BarcodeType.TYPE_CCA_GS1_DATABAR -> Barcode.BarcodeType.TYPE_CCA_GS1_DATABAR
      Barcode.BarcodeType.TYPE_CCB_GS1_DATABAR_EXPANDED -> Barcode.BarcodeType.TYPE_CCB_GS1_DATABAR_EXPANDED
      Barcode.BarcodeType.TYPE_CCB_GS1_DATABAR_LIMITED -> Barcode.BarcodeType.TYPE_CCB_GS1_DATABAR_LIMITED
      Barcode.BarcodeType.TYPE_CCB_GS1_DATABAR -> Barcode.BarcodeType.TYPE_CCB_GS1_DATABAR
      Barcode.BarcodeType.TYPE_GS1_NEW_COUPON -> Barcode.BarcodeType.TYPE_GS1_NEW_COUPON
      Barcode.BarcodeType.TYPE_CANADIAN_POSTAL -> Barcode.BarcodeType.TYPE_CANADIAN_POSTAL
      Barcode.BarcodeType.TYPE_UK_POSTAL -> Barcode.BarcodeType.TYPE_UK_POSTAL
      Barcode.BarcodeType.TYPE_JAPAN_POSTAL -> Barcode.BarcodeType.TYPE_JAPAN_POSTAL
      Barcode.BarcodeType.TYPE_AUS_POSTAL -> Barcode.BarcodeType.TYPE_AUS_POSTAL
      Barcode.BarcodeType.TYPE_DUTCH_POSTAL -> Barcode.BarcodeType.TYPE_DUTCH_POSTAL
      Barcode.BarcodeType.TYPE_POSTNET_US -> Barcode.BarcodeType.TYPE_POSTNET_US
      Barcode.BarcodeType.TYPE_PLANET_CODE -> Barcode.BarcodeType.TYPE_PLANET_CODE
      Barcode.BarcodeType.TYPE_KOREAN_POSTAL -> Barcode.BarcodeType.TYPE_KOREAN_POSTAL
      Barcode.BarcodeType.TYPE_CHINESE_POSTAL -> Barcode.BarcodeType.TYPE_CHINESE_POSTAL
      Barcode.BarcodeType.TYPE_DISCRETE_2OF5 -> Barcode.BarcodeType.TYPE_DISCRETE_2OF5
      Barcode.BarcodeType.TYPE_IATA_2OF5 -> Barcode.BarcodeType.TYPE_IATA_2OF5
      Barcode.BarcodeType.TYPE_INTERLEAVED_2OF5 -> Barcode.BarcodeType.TYPE_INTERLEAVED_2OF5
      Barcode.BarcodeType.TYPE_INDUSTRIAL_2OF5 -> Barcode.BarcodeType.TYPE_INDUSTRIAL_2OF5
      Barcode.BarcodeType.TYPE_MATRIX2OF5_OLD -> Barcode.BarcodeType.TYPE_MATRIX2OF5_OLD
      Barcode.BarcodeType.TYPE_MATRIX_2_OF_5 -> Barcode.BarcodeType.TYPE_MATRIX_2_OF_5
      Barcode.BarcodeType.TYPE_CHINESE2OF5 -> Barcode.BarcodeType.TYPE_CHINESE2OF5
      Barcode.BarcodeType.TYPE_CODABAR -> Barcode.BarcodeType.TYPE_CODABAR
      Barcode.BarcodeType.TYPE_MSI -> Barcode.BarcodeType.TYPE_MSI
      Barcode.BarcodeType.TYPE_PDF_417 -> Barcode.BarcodeType.TYPE_PDF_417
      Barcode.BarcodeType.TYPE_TRIOPTIC -> Barcode.BarcodeType.TYPE_TRIOPTIC
      Barcode.BarcodeType.TYPE_BOOKLAND -> Barcode.BarcodeType.TYPE_BOOKLAND
      Barcode.BarcodeType.TYPE_COUPON -> Barcode.BarcodeType.TYPE_COUPON
      Barcode.BarcodeType.TYPE_NW7 -> Barcode.BarcodeType.TYPE_NW7
      Barcode.BarcodeType.TYPE_ISBT_128 -> Barcode.BarcodeType.TYPE_ISBT_128
      Barcode.BarcodeType.TYPE_MICRO_PDF -> Barcode.BarcodeType.TYPE_MICRO_PDF
      Barcode.BarcodeType.TYPE_DATAMATRIX -> Barcode.BarcodeType.TYPE_DATAMATRIX
      Barcode.BarcodeType.TYPE_QR_CODE -> Barcode.BarcodeType.TYPE_QR_CODE
      Barcode.BarcodeType.TYPE_MICRO_PDF_CCA -> Barcode.BarcodeType.TYPE_MICRO_PDF_CCA
      Barcode.BarcodeType.TYPE_ISBT128_CON -> Barcode.BarcodeType.TYPE_ISBT128_CON
      Barcode.BarcodeType.TYPE_MAXICODE -> Barcode.BarcodeType.TYPE_MAXICODE
      Barcode.BarcodeType.TYPE_MACRO_PDF -> Barcode.BarcodeType.TYPE_MACRO_PDF
      Barcode.BarcodeType.TYPE_MACRO_QR_CODE -> Barcode.BarcodeType.TYPE_MACRO_QR_CODE
      Barcode.BarcodeType.TYPE_SCANLET -> Barcode.BarcodeType.TYPE_SCANLET
      Barcode.BarcodeType.TYPE_TLC_39 -> Barcode.BarcodeType.TYPE_TLC_39
      Barcode.BarcodeType.TYPE_SIGNATURE_CAPTURE -> Barcode.BarcodeType.TYPE_SIGNATURE_CAPTURE
      Barcode.BarcodeType.TYPE_MACRO_MICRO_PDF -> Barcode.BarcodeType.TYPE_MACRO_MICRO_PDF
      Barcode.BarcodeType.TYPE_MICRO_QR_CODE -> Barcode.BarcodeType.TYPE_MICRO_QR_CODE
      Barcode.BarcodeType.TYPE_AZTEC -> Barcode.BarcodeType.TYPE_AZTEC
      Barcode.BarcodeType.TYPE_AZTEC_RUNE_CODE -> Barcode.BarcodeType.TYPE_AZTEC_RUNE_CODE
      Barcode.BarcodeType.TYPE_FRENCH_LOTTERY -> Barcode.BarcodeType.TYPE_FRENCH_LOTTERY
      Barcode.BarcodeType.TYPE_PARAMETER_FNC3 -> Barcode.BarcodeType.TYPE_PARAMETER_FNC3
      Barcode.BarcodeType.TYPE_4STATE_US -> Barcode.BarcodeType.TYPE_4STATE_US
      Barcode.BarcodeType.TYPE_4STATE_US4 -> Barcode.BarcodeType.TYPE_4STATE_US4
      Barcode.BarcodeType.TYPE_CUE_CAT_CODE -> Barcode.BarcodeType.TYPE_CUE_CAT_CODE
      Barcode.BarcodeType.TYPE_KOREAN2OF5 -> Barcode.BarcodeType.TYPE_KOREAN2OF5
      Barcode.BarcodeType.TYPE_OCRB -> Barcode.BarcodeType.TYPE_OCRB
      Barcode.BarcodeType.TYPE_RFID_RAW -> Barcode.BarcodeType.TYPE_RFID_RAW
      Barcode.BarcodeType.TYPE_RFID_URI -> Barcode.BarcodeType.TYPE_RFID_URI
      Barcode.BarcodeType.TYPE_ISSN -> Barcode.BarcodeType.TYPE_ISSN
      Barcode.BarcodeType.TYPE_HAN_XIN -> Barcode.BarcodeType.TYPE_HAN_XIN
      Barcode.BarcodeType.TYPE_UCC_128 -> Barcode.BarcodeType.TYPE_UCC_128
    }
  }

  // Uses only deviceId, which keeps it consistent with equals. Two adapters with the same id hash
  // alike even if they wrap different scanners.
  override fun hashCode(): Int {
    return deviceId.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A null other has a null javaClass, so it returns false here. The exact class comparison also
    // rejects any object that merely implements BibsSource.
    if (other?.javaClass != BarcodeScannerAdapter::class.java) return false
    // The cast cannot fail after the class check and lets the next line read other.deviceId.
    other as BarcodeScannerAdapter
    // deviceId is the only field compared; name, type and the wrapped scanner are ignored.
    if (deviceId != other.deviceId) return false
    return true
  }
}
