/*
 * Listens to a flow of connection errors and signals readyToDisplay() only for BATTERY_ERROR;
 * every other error is ignored. start() must be called to begin collecting on the injected
 * dispatcher. show() then builds a non-cancelable power failure alert with only an OK button, kept
 * through a weak reference that isShowing() reads. Any dismissal removes the reader icon fragment
 * and posts to dismissed(). The trigger counts as fatal unless setFatalDialog() changes it.
 */
package com.galneto.retail.dravavex.dialog.managers

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.devices.domain.ConnectionError
import com.galneto.retail.dravavex.dialog.DialogFactory
import android.content.DialogInterface
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Tracks connection errors and shows a power failure dialog when a battery error is reported.
 */
class PowerFailureDialogTrigger(
    private val connectionError: Flow<ConnectionError>,
    private val createDialogBuilder: () -> AlertDialog.Builder = {
        DialogFactory.builder()
    },
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
    ): DialogTrigger {

    private var dialogRef: WeakReference<AlertDialog>? = null

    private val readyToDisplayData = MutableLiveData<Unit>()

    private val dismissedData = MutableLiveData<Unit>()


    private val scope = CoroutineScope(defaultDispatcher)
    // Starts as true, so a power failure counts as fatal until setFatalDialog(false) is called.
    private var fatal: Boolean = true

    // Runs for every dismissal, including the OK button, which has no click handler of its own.
    private fun onDialogDismissed(di: DialogInterface) {
        DialogFactory.removeFragmentById(R.id.dialog_reader_icon)
        dismissedData.postValue(Unit)
    }

    override fun show(): Boolean {
        val dialog = createDialogBuilder.invoke()
            .setView(R.layout.dialog_reader)
            .setTitle(R.string.app_reader_alert_power_failure_title)
            .setMessage(R.string.app_reader_alert_power_failure_text)
            .setPositiveButton(R.string.general_ok, null)
            .setOnDismissListener(this::onDialogDismissed)
            .setCancelable(false)
            .show()

        dialogRef = WeakReference(dialog)
        // Reports the dialog's actual state; it is false once the dialog has closed or its weak
        // reference has been cleared.
        return this.isShowing()
    }

    override fun start() {
        connectionError.onEach {
            // An equality check, so only this one error value leads to a signal.
            if (it == ConnectionError.BATTERY_ERROR) {
                // Each battery error posts again, including while a dialog is already showing;
                // postValue is used because the collector runs off the main thread.
                readyToDisplayData.postValue(Unit)
            }
        }.launchIn(scope)
    }

    override fun dismissed(): LiveData<Unit> {
        return dismissedData
    }

    override fun isFatalDialog(): Boolean {
        return this.fatal
    }

    override fun isShowing(): Boolean {
        return dialogRef?.get()?.isShowing ?: false
    }


    override fun readyToDisplay(): LiveData<Unit> {
        return readyToDisplayData
    }

    override fun setFatalDialog(fatal: Boolean) {
        this.fatal = fatal
    }


}
