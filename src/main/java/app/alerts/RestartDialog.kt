/*
 * Turns each restart signal into a status event and shows a restart alert when stop is called.
 * start collects the flow on a background scope, logging and posting every emission with no
 * filtering. stop builds a non-cancelable alert whose only way out is its positive button. The
 * dismiss listener posts to the error LiveData and then ends the process.
 */
package app.alerts

import android.content.DialogInterface
import androidx.lifecycle.LiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.lifecycle.MutableLiveData
import app.resources.ResourceIds2
import app.ui.ActivityTracker
import io.Logger
import java.lang.ref.WeakReference
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Displays the restart dialog and exits the process once it is dismissed.
 */
internal class RestartDialog(
  private val restartNeeded: Flow<Unit>,
  private val createDialogBuilder: () -> MaterialAlertDialogBuilder = { ActivityTracker.getActivityWrapper() },
  defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ReaderController {
  private var dialogRef: WeakReference<androidx.appcompat.app.AlertDialog>? = null

  private val restartEvent = MutableLiveData<Unit>()
  private val dismissEvent = MutableLiveData<Unit>()
  private val scope = CoroutineScope(defaultDispatcher)

  override fun isRunning(): Boolean = dialogRef?.get()?.isShowing ?: false

  // With setCancelable(false), only the positive button can close the dialog and reach the dismiss
  // listener, since a null listener still dismisses by default.
  override fun stop() {
    dialogRef = WeakReference(
      createDialogBuilder()
        .setTitle(ResourceIds2.resourceId_2131886175)
        .setMessage(ResourceIds2.resourceId_2131886174)
        .setPositiveButton(ResourceIds2.resourceId_2131886173, null)
        .setOnDismissListener { di -> onDialogDismissed(di) }
        .setCancelable(false)
        .show()
    )
  }

  override fun getStatus(): LiveData<*> = restartEvent

  override fun getError(): LiveData<*> = dismissEvent

  override fun start() {
    restartNeeded.onEach {
      Logger.log("Restart needed")
      restartEvent.postValue(Unit)
    }.launchIn(scope)
  }

  private fun onDialogDismissed(@Suppress("UNUSED_PARAMETER") di: DialogInterface) {
    dismissEvent.postValue(Unit)
    Logger.log("Now exitProcess(0)")
    // Exits with status 0; the process ends here, so nothing after the dialog's dismissal runs in
    // this process.
    exitProcess(0)
  }
}
