/*
 * Watches the current reader's battery and raises a low-battery dialog. start() collects every
 * reader emission, reads one battery status from it, stores level, state and the empty-battery
 * flag, then posts showEvent when the warning rule holds. An observer of getStatus() is expected
 * to call stop(), which builds and shows the dialog from those stored fields. Dismissing the
 * dialog posts dismissEvent, exposed through getError(). The fields are written by start's
 * collector and read by stop(), so stop() shows whatever the latest emission left behind.
 */
package app.alerts

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.reader.IAccessResponse
import app.resources.ResourceIds
import app.resources.ResourceIds2
import app.resources.ResourceIdsBlockOne
import app.resources5.StringResources
import app.ui.ActivityTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import reader2.BatteryStatus
import java.lang.ref.WeakReference

class BatteryWarningPresenter(
    private val currentReader: SharedFlow<IAccessResponse>,
    private val textProvider: StringResources,
    private val createDialogBuilder: () -> MaterialAlertDialogBuilder = DialogBuilderProvider,
    private val lowBatteryPercentage: () -> Int = DefaultPercentageThreshold,
    private val isEmptyBattery: (Int) -> Boolean = BatteryEmptyCheck,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ReaderController {

    /**
     * Held weakly so the presenter never keeps a dialog alive; isRunning() turns false once the
     * dialog is dismissed or collected.
     */
    private var dialogRef: WeakReference<AlertDialog>? = null
    private var batteryLevel: Int = 0
    private var isCharging: Boolean = false
    private var batteryState: BatteryStatus.ChargingState? = null

    private val showEvent = MutableLiveData<Unit>()
    private val dismissEvent = MutableLiveData<Unit>()

    private val scope: CoroutineScope = CoroutineScope(defaultDispatcher)

    override fun getStatus(): LiveData<Unit> = showEvent
    override fun getError(): LiveData<Unit> = dismissEvent

    override fun isRunning(): Boolean = dialogRef?.get()?.isShowing == true

    /**
     * With the default threshold of 25, a level of 20 while NotCharging warns, a level of 30 does
     * not, and a level of 0 never warns because of the first test; a null state also fails the
     * last test.
     */
    private fun shouldShowWarning(): Boolean =
        batteryLevel > 0 &&
        batteryLevel <= lowBatteryPercentage() &&
        batteryState == BatteryStatus.ChargingState.NotCharging

    /**
     * The flag selects the empty-battery wording over the low-battery wording; both messages take
     * the stored level as a format argument.
     */
    private fun buildMessage(isEmptyBattery: Boolean): String =
        if (isEmptyBattery) {
            textProvider.getString(ResourceIds2.lowBatteryEmptyMessage, batteryLevel)
        } else {
            textProvider.getString(ResourceIds2.lowBatteryMessage, batteryLevel)
        }

    private fun getMessageResId(isEmptyBattery: Boolean) =
        if (isEmptyBattery) ResourceIds2.lowBatteryEmptyTitle
        else ResourceIds2.lowBatteryTitle

    /**
     * Clears the tracked dialog entry before signalling dismissal to observers of getError().
     */
    private fun onDialogDismissed(di: DialogInterface) {
        ActivityTracker.removeFragment(ResourceIds.dialogClosed)
        dismissEvent.postValue(Unit)
    }

    /**
     * Uses isCharging, which here holds the isEmptyBattery result, to pick both title and message.
     * If no emission has arrived yet, the level is 0 and the flag false.
     */
    override fun stop() {
        dialogRef = WeakReference(
            createDialogBuilder()
                .setIcon(ResourceIdsBlockOne.warningIcon)
                .setTitle(getMessageResId(isCharging))
                .setMessage(buildMessage(isCharging))
                .setPositiveButton(ResourceIds2.ok, null)
                .setOnDismissListener(::onDialogDismissed)
                .setCancelable(false)
                .show()
        )
    }

    /**
     * Each call launches another collector in scope; nothing here cancels it.
     */
    override fun start() {
        currentReader.onEach { reader ->
            // Reads one battery status per reader emission
            reader.batteryStatus.asFlow().take(1).collect { batteryStatus: BatteryStatus ->
                batteryLevel = batteryStatus.level
                batteryState = batteryStatus.state
                // postValue is used because collection runs on defaultDispatcher, not necessarily
                // the main thread.
                isCharging = isEmptyBattery(batteryLevel)
                if (shouldShowWarning()) showEvent.postValue(Unit)
            }
        }.launchIn(scope)
    }
}
