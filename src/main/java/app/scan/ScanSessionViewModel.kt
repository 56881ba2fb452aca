/*
 * Opens or closes a scanner session as the activity stack changes, and republishes each scanned
 * barcode as a one-shot LiveData event. In init it starts collecting the stack flow in
 * viewModelScope. Each emission either stops the session, or opens it and starts collecting its
 * barcodes. disableScan and enableScan only set scanActive, which is read on the next stack
 * emission, so they do not open or close anything themselves.
 */
package app.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.scan2.ScanSessionManager
import io.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import scanner.barcode.Barcode2
import kotlin.reflect.KClass

class ScanSessionViewModel(
    private val allowedScanActivities: Set<String>,
    private val activityStackChanges: Flow<List<KClass<*>>>,
    private val session: ScanSessionManager,
    showMessageBarWidget: Boolean
) : ViewModel() {

    private val scanVisibility: LiveData<ViewState?> = MutableLiveData(
        ViewState(
            showMessageBarWidget = showMessageBarWidget
        )
    )

    private val activityStack = MutableLiveData<List<KClass<*>>>()

    private val scanEvent: LiveData<Barcode2> = SingleLiveEvent()

    private var scanActive = true

    init {
        observeActivityStack()
    }

    public override fun onCleared() {
        session.close2()
    }

    fun getScanEvent(): LiveData<Barcode2> = scanEvent

    fun getActivityStack(): MutableLiveData<List<KClass<*>>> = activityStack

    fun getScanVisibility(): LiveData<ViewState?> = scanVisibility

    fun disableScan() {
        scanActive = false
    }

    fun enableScan() {
        scanActive = true
    }

    private fun containsActivity(
        activity: String?,
        allowedActivities: Set<String>,
    ): Boolean {
        return allowedActivities.contains(activity)
    }

    private fun observeActivityStack() {
        activityStackChanges.onEach { activityList ->
            // While paused, scanning only continues if the top activity is allowed
            if (!scanActive && !containsActivity(
                    resolveTopActivityName(activityList),
                    allowedScanActivities,
                )
            ) {
                // Example: with scanActive false and a top activity whose name is not in
                // allowedScanActivities, the session is closed. With scanActive true, the else
                // branch runs whatever the top activity is.
                stopScanning()
            } else {
                emitScannedBarcode()
            }
        }.launchIn(viewModelScope)
    }

    private fun emitScannedBarcode() {
        val collectJob = if (session.isOpen()) {
            // If the session is open, this returns from the whole method, so a repeated emission
            // never adds a second barcode collector.
            return
        } else {
            session.open2()
        }

        collectJob.onEach { barcode ->
            Logger.log("Scanned: ${barcode.value} (${barcode.type.label()})")
            (scanEvent as SingleLiveEvent<Barcode2>).value = barcode
        }.launchIn(viewModelScope)
    }

    private fun stopScanning() {
        if (session.isOpen()) {
            session.close2()
        }
    }

    private fun resolveTopActivityName(activityStack: List<KClass<*>>): String? {
        // The first list entry counts as the top. An empty list, or a class without a canonical
        // name, gives null, and a Set<String> never contains null, so the activity is treated as
        // not allowed.
        return activityStack.firstOrNull()
            ?.let {
                it.java.canonicalName
            }
    }

}
