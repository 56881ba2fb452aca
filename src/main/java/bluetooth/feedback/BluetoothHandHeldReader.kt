/*
 * Adapts RfidReader to a Bluetooth handheld device. Search is always enabled, the form factor is
 * fixed to IDHAND and the model to IDHand2. The name comes from the active reader module, or from
 * the Bluetooth device when there is none. Notification sounds are mapped to hal Feedback values.
 * They are played from a coroutine on scope through the first FeedbackPort in reader2's
 * capabilities, and only while settings reports busy.
 */
package bluetooth.feedback

import android.bluetooth.BluetoothDevice
import app.capabilities.FeedbackPort
import app.device6.RfidReader
import com.galneto.retail.hal.DeviceManager as DeviceCoordinator
import com.galneto.retail.hal.feedback.Feedback
import kotlinx.coroutines.launch
import reader2.FirmwareVersion
import reader2.ReaderConstants
import reader2.ReaderEventListener
import reader2.ReaderStatusReport

class BluetoothHandHeldReader(
    deviceManager: DeviceCoordinator,
    androidFeedback: ReaderEventListener,
    countryCode: String,
    private val bluetoothDevice: BluetoothDevice,
    private val settings: ReaderStatusReport
) :
    RfidReader(
        deviceManager,
        bluetoothDevice,
        androidFeedback,
        settings,
        countryCode
    ) {

    init {
        baseState = FirmwareVersion("v0")
        pendingState = FirmwareVersion("v51")
    }

    /**
     * Fixed value that getMaxValue returns for this device.
     */
    private val maxValue: String = "255"

    override fun isSearchEnabled(): Boolean {
        return true
    }

    override val name: String?
        get() {
            return runSuspending {
                // The module name is used only when there is an active reader and its name is not
                // null. In any other case the Bluetooth device's own name is returned, which may
                // also be null.
                val worker = activeReader
                if (worker != null) {
                    val moduleName = worker.name
                    if (moduleName != null) {
                        return@runSuspending moduleName
                    }
                }

                bluetoothDevice.name
            }
        }

    override fun getMaxValue(): String {
        return maxValue
    }

    override fun playSound(feedback: ReaderConstants.NotificationSound) {
        // When settings is not busy, the request is dropped and no coroutine starts.
        if (settings.isBusy()) {
            scope.launch {
                val text = when (feedback) {
                    ReaderConstants.NotificationSound.Alert -> Feedback.ALERT
                    ReaderConstants.NotificationSound.Notify -> Feedback.NOTIFY
                    ReaderConstants.NotificationSound.Subtle -> Feedback.SUBTLE
                    ReaderConstants.NotificationSound.Success -> Feedback.SUCCESS
                    // Both success variants give the same SUCCESS feedback.
                    ReaderConstants.NotificationSound.SuccessVariant -> Feedback.SUCCESS
                    ReaderConstants.NotificationSound.Failure -> Feedback.FAILURE
                    ReaderConstants.NotificationSound.Connect -> Feedback.CONNECT
                    ReaderConstants.NotificationSound.Disconnect -> Feedback.DISCONNECT
                    ReaderConstants.NotificationSound.BatteryLow -> Feedback.BATTERY_LOW
                }
                val capabilities = reader2.capabilities

                // Only the first FeedbackPort is used. If there is none, play is not called and no
                // sound is made.
                val firstOrNull = capabilities.filterIsInstance<FeedbackPort>().firstOrNull()
                firstOrNull?.play(text)
            }
        }
    }

    override fun formFactor(): ReaderConstants.ScanTarget {
        return ReaderConstants.ScanTarget.IDHAND
    }

    override fun readerModel(): ReaderConstants.ReaderModel {
        return ReaderConstants.ReaderModel.IDHand2
    }

    companion object
}
