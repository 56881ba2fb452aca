/*
 * Adds firmware handling on top of ZebraRfidReader. A firmware image supplied as a BufferedSource
 * is streamed to the connected barcode reader, and its progress comes back as a flow of update
 * statuses. Each reader model is mapped to the firmware and config version it expects, or to null
 * if it has none. The reader delegate exposes this object's charging and connect subjects and its
 * trigger type, so callers that use the firmware interface see the same state the base reader
 * publishes.
 */
package app.rfid3

import okio.BufferedSource
import rx.Observable
import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import reader2.ComparatorParcelable
import reader2.FirmwareVersion
import reader2.ReaderConstants
import reader2.ReaderEventListener
import reader2.ReaderStatusReport
import com.galneto.retail.dravavex.devices.domain.readers.BaseRfidReaderFirmware as RfidReaderDelegate
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmwareV2 as RfidReaderFirmware

/**
 * Every constructor argument is passed unchanged to ZebraRfidReader.
 */
class ZebraBarcodeReader(
	androidFeedback: ReaderEventListener,
	settings: ReaderStatusReport,
	countryCode: String,
	connectedMessageShown: Boolean,
	device: BluetoothDevice?,
	notifyUser: (String) -> Unit,
	dispatcher: CoroutineDispatcher
) : ZebraRfidReader(
	androidFeedback,
	settings,
	countryCode,
	connectedMessageShown,
	device,
	notifyUser,
	dispatcher
), RfidReaderFirmware {

	companion object

	/**
	 * If barcodeReader is null, the returned flow closes at once with IllegalStateException, so
	 * the error reaches the collector on collection rather than when this method is called.
	 */
	override fun execute(source: BufferedSource): Flow<ReaderConstants.UpdateFirmwareStatus> = barcodeReader?.updateFirmware(source)
		?: callbackFlow { close(IllegalStateException("Barcode reader not connected")) }

	/**
	 * Each read of this property builds a new delegate. Every instance wraps the same subjects, so
	 * the objects differ but they observe the same streams.
	 */
	override val reader: RfidReaderDelegate
		get() = object : RfidReaderDelegate(this) {
			// asObservable hides the subject, so users of the delegate can subscribe but cannot
			// push values.
			override val chargingFlow: Observable<ReaderConstants.ReaderChargingStatus>
				get() = chargingSubject.asObservable()
			override val connectFlow: Observable<ReaderStatusReport?>
				get() = connectSubject.asObservable()
			// The qualified this is required: a plain triggerType inside the object would resolve
			// to the delegate's own property and call itself.
			override val triggerType: ReaderConstants.ScanTarget
				get() = this@ZebraBarcodeReader.triggerType
		}

	/**
	 * Firmware for each supported Zebra reader model, or null if the model has none.
	 */
	override fun getStatus(): FirmwareVersion? = when (readerType) {
		// These five models share one expected version, compared with serialComparator.
		ReaderConstants.ReaderModel.ZebraRFD4030,
		ReaderConstants.ReaderModel.ZebraRFD4031G0,
		ReaderConstants.ReaderModel.ZebraRFD4031G1,
		ReaderConstants.ReaderModel.ZebraRFD90PremiumPlus,
		ReaderConstants.ReaderModel.ZebraRFD90PremiumPlusLongRange ->
			FirmwareVersion("PAAFKS00-002-R00", ComparatorParcelable(Comparators.serialComparator))
		// RFD8500 is the only status entry paired with versionComparator.
		ReaderConstants.ReaderModel.ZebraRFD8500 ->
			FirmwareVersion("PAACPS00-006-R71", ComparatorParcelable(Comparators.versionComparator))
		else -> null
	}

	/**
	 * Firmware config for each supported Zebra reader model, or null if the model has none.
	 */
	override fun getConfig(): FirmwareVersion? = when (readerType) {
		ReaderConstants.ReaderModel.ZebraRFD4030,
		ReaderConstants.ReaderModel.ZebraRFD4031G0,
		ReaderConstants.ReaderModel.ZebraRFD4031G1,
		ReaderConstants.ReaderModel.ZebraRFD90PremiumPlus,
		ReaderConstants.ReaderModel.ZebraRFD90PremiumPlusLongRange ->
			FirmwareVersion("PAAFKS00-006-R01", ComparatorParcelable(Comparators.serialComparator))
		// Unlike getStatus, every config entry, including RFD8500, uses serialComparator.
		ReaderConstants.ReaderModel.ZebraRFD8500 ->
			FirmwareVersion("PAACPS00-008-R01", ComparatorParcelable(Comparators.serialComparator))
		else -> null
	}
}
