/*
 * Shows a dialog naming a reader whenever the current reader is reported as not known. start()
 * collects the shared reader flow, keeps the latest unknown reader and posts showEvent. An
 * observer of getStatus() then calls stop() to build and show the dialog with that reader's name.
 * Dismissal posts dismissEvent through getError(), and isRunning() reports whether the dialog is
 * still showing.
 */
package app.alerts

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.ref.WeakReference

class ReaderNamePresenter(
    private val currentReader: SharedFlow<IAccessResponse>,
    private val textProvider: StringResources,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val createDialogBuilder: () -> MaterialAlertDialogBuilder = ReaderDialogBuilderProvider
) : ReaderController {

    private var dialogRef: WeakReference<AlertDialog>? = null
    /**
     * Only assigned from start's collector, and only for readers whose isKnown() is false.
     */
    private var reader: IAccessResponse? = null

    private val showEvent = MutableLiveData<Unit>()
    private val dismissEvent = MutableLiveData<Unit>()

    private val scope: CoroutineScope = CoroutineScope(defaultDispatcher)

    override fun getStatus(): LiveData<Unit> = showEvent
    override fun getError(): LiveData<Unit> = dismissEvent

    /**
     * True only while the weakly held dialog still exists and is showing.
     */
    override fun isRunning(): Boolean = dialogRef?.get()?.isShowing == true

    /**
     * Clears the tracked dialog entry, then notifies getError() observers.
     */
    private fun onDialogDismissed(di: DialogInterface) {
        ActivityTracker.removeFragment(ResourceIds.dialogClosed)
        dismissEvent.postValue(Unit)
    }

    /**
     * Falls back to an empty name when no unknown reader has been seen yet, so the message still
     * formats.
     */
    override fun stop() {
        val newDialog: AlertDialog = createDialogBuilder()
                .setIcon(ResourceIdsBlockOne.warningIcon)
                .setTitle(ResourceIds2.readerNameTitle)
                .setMessage(
                    textProvider.getString(
                        ResourceIds2.readerNameMessage,
                        reader?.name ?: ""
                    )
                )
                .setOnDismissListener(::onDialogDismissed)
                .setPositiveButton(ResourceIds2.ok, null)
                .setCancelable(false)
                .show()

        // Held weakly so this presenter never prevents the dialog from being collected.
        dialogRef = WeakReference(newDialog)
    }

    /**
     * Each call adds another collector in scope; known readers are ignored and post nothing.
     */
    override fun start() {
        currentReader.onEach { currentValue ->
            if (!currentValue.isKnown()) {
                // Stored before posting so stop() reads this reader's name.
                reader = currentValue
                showEvent.postValue(Unit)
            }
        }.launchIn(scope)
    }
}
