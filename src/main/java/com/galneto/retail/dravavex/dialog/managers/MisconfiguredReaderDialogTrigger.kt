/*
 * Watches a stream of readers and, when one reports that it is not configured correctly, remembers
 * that reader and signals through readyToDisplay() that the dialog may be shown. start() must be
 * called first to begin collecting on the injected dispatcher. show() then builds a non-cancelable
 * alert whose message names the remembered reader, and keeps the dialog only through a weak
 * reference that isShowing() reads. Any dismissal removes the reader icon fragment and posts to
 * dismissed(). The trigger counts as fatal unless setFatalDialog() changes it.
 */
package com.galneto.retail.dravavex.dialog.managers

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.dialog.DialogFactory
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Tracks the current Reader and shows a dialog when it is not configured correctly.
 */
class MisconfiguredReaderDialogTrigger(
    private val currentReader: SharedFlow<RfidReaderV2>,
    private val textProvider: TextProvider,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val createDialogBuilder: () -> AlertDialog.Builder = { DialogFactory.builder() }
): DialogTrigger {

    // Held weakly so the trigger does not keep a closed dialog alive; once the reference is
    // cleared, isShowing() reports false.
    private var dialogRef: WeakReference<AlertDialog>? = null
    // Last reader seen as misconfigured: the collector in start() writes it and show() reads it.
    // It stays null until such a reader arrives.
    private var reader: RfidReaderV2? = null
    private val readyToDisplayData = MutableLiveData<Unit>()

    private val dismissedData = MutableLiveData<Unit>()

    // The collection launched by start() runs in this scope, on IO unless another dispatcher is
    // injected.
    private val scope = CoroutineScope(defaultDispatcher)
    // Starts as true, so the dialog counts as fatal until setFatalDialog(false) is called.
    private var fatal = true

    // Runs for every dismissal, including the OK button, which has no click handler of its own.
    private fun onDialogDismissed(di: DialogInterface) {
        DialogFactory.removeFragmentById(R.id.dialog_reader_icon)
        dismissedData.postValue(Unit)
    }

    override fun show(): Boolean {
        val dialogBuilder = createDialogBuilder.invoke()
            .setView(R.layout.dialog_reader)
            .setTitle(R.string.app_reader_alert_misconfigured_title)

        // Falls back to an empty name when show() runs before any misconfigured reader has been
        // recorded.
        val readerName = reader?.name ?: ""
        val messageText = textProvider.getString(
            R.string.app_reader_alert_misconfigured_text, readerName
        )

        val builder = dialogBuilder.setMessage(messageText)
            .setOnDismissListener(this::onDialogDismissed)
            .setPositiveButton(R.string.general_ok, null)
            .setCancelable(false)

        // The builder's show() creates and displays the dialog in one call.
        val dialog = builder.show()

        dialogRef = WeakReference(dialog)
        // Reports the dialog's actual state rather than assuming that showing it succeeded.
        return this.isShowing()
    }

    override fun start() {
        // Readers that are configured correctly are skipped and leave the stored reader unchanged,
        // so the message keeps naming the last misconfigured one.
        currentReader.onEach {
            if (!it.isConfiguredOk()) {
                this.reader = it
                // postValue is used because this runs off the main thread; several quick posts may
                // reach observers as a single value.
                readyToDisplayData.postValue(Unit)
            }
        }.launchIn(scope)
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

    override fun dismissed(): LiveData<Unit> {
            return dismissedData
    }
    override fun setFatalDialog(fatal: Boolean) {
        this.fatal = fatal
    }


}
