/*
 * Watches a flow of battery error codes and signals observers when a battery error arrives;
 * showing the dialog is a separate step. start collects the flow on a background scope and posts
 * to the status LiveData. stop builds and shows a non-cancelable alert. Dismissing that alert
 * removes a fragment through ActivityTracker and posts to the error LiveData, and isRunning checks
 * the shown dialog through a weak reference.
 */
package app.alerts

import android.content.DialogInterface
import androidx.lifecycle.LiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.lifecycle.MutableLiveData
import app.resources.ResourceIds2
import app.resources.ResourceIdsBlockOne
import app.resources.ResourceIdsLowerP1
import app.ui.ActivityTracker
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reader2.BatteryErrorCode

internal class ConnectionErrorDialog(
  private val connectionError: Flow<BatteryErrorCode>,
  private val createDialogBuilder: () -> MaterialAlertDialogBuilder = { ActivityTracker.getActivityWrapper() },
  defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ReaderController {

  // Held weakly, so this class does not keep the dialog alive; isRunning is false if the dialog
  // was collected or stop has not been called yet.
  private var dialogRef: WeakReference<androidx.appcompat.app.AlertDialog>? = null

  private val batteryErrorEvent = MutableLiveData<Unit>()
  private val dismissEvent = MutableLiveData<Unit>()
  private val scope = CoroutineScope(defaultDispatcher)

  override fun isRunning(): Boolean = dialogRef?.get()?.isShowing ?: false

  override fun stop() {
    // Each call to stop shows a new dialog and replaces this reference.
    dialogRef = WeakReference(
      createDialogBuilder()
        .setIcon(ResourceIdsBlockOne.dialogIcon)
        .setTitle(ResourceIds2.resourceId_2131886167)
        .setMessage(ResourceIds2.resourceId_2131886166)
        .setPositiveButton(ResourceIds2.resourceId_2131886734, null)
        .setOnDismissListener { di -> onDialogDismissed(di) }
        .setCancelable(false)
        .show()
    )
  }

  override fun getStatus(): LiveData<*> = batteryErrorEvent

  override fun getError(): LiveData<*> = dismissEvent

  override fun start() {
    connectionError.onEach {
      if (it == BatteryErrorCode.BATTERY_ERROR) {
        // postValue is used because the collector runs on the injected dispatcher; several posts
        // made before the main thread runs reach observers only once.
        batteryErrorEvent.postValue(Unit)
      }
    }.launchIn(scope)
  }

  private fun onDialogDismissed(di: DialogInterface) {
    ActivityTracker.removeFragment(ResourceIdsLowerP1.resourceIdLowerP1)
    dismissEvent.postValue(Unit)
  }
}
