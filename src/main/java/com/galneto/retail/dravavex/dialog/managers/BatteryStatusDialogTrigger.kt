/*
 * Shows a low- or empty-battery alert for the current RFID reader. start collects the shared
 * reader flow and, for each reader, takes its first charging status. It stores the level, mode and
 * empty flag, then posts readyToDisplay. canShowDialogByCondition judges the stored values.
 * prepareToShowOnResume makes every activity resume repost readyToDisplay until show removes that
 * observer. When the dialog closes, dismissed is posted.
 */
package com.galneto.retail.dravavex.dialog.managers

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.devices.domain.ChargingStatus
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.dialog.DialogFactory
import com.galneto.retail.dravavex.readers.BatteryMonitor
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

/**
 * Each default can be replaced through its lambda; the low threshold defaults to 25 percent and
 * the collection runs on the IO dispatcher.
 */
class BatteryStatusDialogTrigger(
    private val currentReader: SharedFlow<RfidReaderV2>,
    private val textProvider: TextProvider,
    private val createDialogBuilder: () -> AlertDialog.Builder = { DialogFactory.builder() },
    private val activityResumed: () -> LiveData<Unit> = { DialogFactory.isActivityResumed() },
    private val lowBatteryPercentage: () -> Int = { 25 },
    private val isEmptyBattery: (Int) -> Boolean = BatteryMonitor::isEmptyLevel,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DialogTrigger {
    private val readyToDisplay = MutableLiveData<Unit>()
    private val dismissed = MutableLiveData<Unit>()
    private val scope = CoroutineScope(defaultDispatcher)
    private val onActivityResumed = Observer<Unit> { readyToDisplay.postValue(Unit) }
    private var dialog: WeakReference<AlertDialog?>? = null
    // Starts at 0, so no dialog is allowed until a charging status arrives.
    private var batteryLevel: Int = 0
    private var isEmptyLevel: Boolean = false
    private var mode: ChargingStatus.Mode? = null
    override var isFatalDialog: Boolean = false

    // With the default threshold, a level of 20 while NotCharging gives true. A level of 30, a
    // level of 0, or any other mode gives false.
    override fun canShowDialogByCondition(): Boolean =
        batteryLevel > 0 && batteryLevel <= lowBatteryPercentage.invoke() && mode == ChargingStatus.Mode.NotCharging

    // Reports false if no dialog was built or the reference has been cleared.
    override val isShowing get() = dialog?.get()?.isShowing ?: false
    override fun readyToDisplay(): LiveData<Unit> = readyToDisplay
    override fun dismissed(): LiveData<Unit> = dismissed

    override fun prepareToShowOnResume() {
        // observeForever has no lifecycle owner, so the observer stays registered until show
        // removes it.
        activityResumed.invoke().observeForever(onActivityResumed)
    }

    override fun show(): Boolean {
        // Title and message follow isEmptyLevel from start, and the message embeds the level as a
        // format argument.
        dialog = WeakReference(
            createDialogBuilder
            .invoke()
            .setTitle(if (isEmptyLevel) R.string.app_reader_alert_battery_empty_title else R.string.app_reader_alert_battery_low_title)
            .setMessage(
                if (isEmptyLevel) textProvider.getString(R.string.app_reader_alert_battery_empty_text, batteryLevel)
                else textProvider.getString(R.string.app_reader_alert_battery_low_text, batteryLevel)
            )
            .setView(R.layout.dialog_reader)
            .setPositiveButton(R.string.general_ok, null)
            .setOnDismissListener {
                DialogFactory.removeFragmentById(R.id.dialog_reader_icon)
                dismissed.postValue(Unit)
            }.setCancelable(false)
            .show()
        )
        // Removing an observer that was never added does nothing.
        activityResumed.invoke().removeObserver(onActivityResumed)

        // Read back through the weak reference, so true only if the built dialog is visible.
        return isShowing
    }

    override fun start() {
        // Only the first status per reader is taken, so later charging changes are ignored until
        // another reader is emitted.
        currentReader.onEach { reader ->
            reader.chargingStatus.asFlow().take(1).collect {
                batteryLevel = it.percentage
                mode = it.mode
                isEmptyLevel = isEmptyBattery.invoke(batteryLevel)
                // postValue is needed because this runs on the dispatcher's thread, not the main
                // thread.
                readyToDisplay.postValue(Unit)
            }
        }.launchIn(scope)
    }
}
