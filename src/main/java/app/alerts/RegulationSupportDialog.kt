/*
 * Listens for regulation support reports and, when a reader is not supported in its region, keeps
 * that reader's name and signals observers through the status LiveData. stop then shows a
 * non-cancelable alert whose title and message are both formatted with the kept name. Dismissing
 * the alert removes a fragment through ActivityTracker and posts to the error LiveData, and
 * isRunning checks the shown dialog through a weak reference.
 */
package app.alerts

import android.content.DialogInterface
import androidx.lifecycle.LiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.lifecycle.MutableLiveData
import app.resources.ResourceIds2
import app.resources.ResourceIdsBlockOne
import app.resources.ResourceIdsLowerP1
import app.resources5.StringResources
import app.ui.ActivityTracker
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.rfid6.RegulationSupportModel

/**
 * Displays the regulation not supported dialog.
 */
internal class RegulationSupportDialog(
  private val regulationSupportFlow: Flow<RegulationSupportModel>,
  private val textProvider: StringResources,
  private val createDialogBuilder: () -> MaterialAlertDialogBuilder = { ActivityTracker.getActivityWrapper() },
  defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ReaderController {

  private var dialogRef: WeakReference<androidx.appcompat.app.AlertDialog>? = null

  private val primaryEvent = MutableLiveData<Unit>()
  private val dismissEvent = MutableLiveData<Unit>()
  // Holds the reader name from the most recent unsupported report; a later report overwrites it,
  // so the dialog names whichever reader came last before stop.
  private var message = ""
  private val scope = CoroutineScope(defaultDispatcher)

  override fun isRunning(): Boolean = dialogRef?.get()?.isShowing ?: false

  override fun stop() {
    dialogRef = WeakReference(
      createDialogBuilder()
        .setIcon(ResourceIdsBlockOne.dialogIcon)
        .setTitle(textProvider.getString(ResourceIds2.resourceId_2131886169, message))
        .setMessage(textProvider.getString(ResourceIds2.resourceId_2131886168, message))
        .setPositiveButton(ResourceIds2.resourceId_2131886734, null)
        .setOnDismissListener { di -> onDialogDismissed(di) }
        .setCancelable(false)
        .show()
    )
  }

  override fun getStatus(): LiveData<*> = primaryEvent

  override fun getError(): LiveData<*> = dismissEvent

  override fun start() {
    regulationSupportFlow.onEach {
      // Supported reports change nothing, so neither the stored name nor the status event moves.
      if (!it.isSupportedInRegion) {
        message = it.readerName
        // Several posts made before the main thread runs are delivered once.
        primaryEvent.postValue(Unit)
      }
    }.launchIn(scope)
  }

  private fun onDialogDismissed(di: DialogInterface) {
    ActivityTracker.removeFragment(ResourceIdsLowerP1.resourceIdLowerP1)
    dismissEvent.postValue(Unit)
  }
}
