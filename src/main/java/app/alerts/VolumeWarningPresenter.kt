/*
 * Reminds the user, at most once an hour, that the music stream is muted while beep-on-read is
 * enabled. start() collects reader emissions and posts showEvent when the reader is connected,
 * idle and a reminder is due. An observer is expected to call stop(), which shows the dialog and
 * records the time it was shown. The confirm button raises the music volume to 70% of its maximum;
 * dismissal posts dismissEvent.
 */
package app.alerts

import android.content.DialogInterface
import android.media.AudioManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reader.IAccessResponse
import app.resources.ResourceIds
import app.resources.ResourceIds2
import app.resources.ResourceIdsBlockOne
import app.settings2.SettingsRepository
import app.ui.ActivityTracker
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.ref.WeakReference

class VolumeWarningPresenter(
    private val currentReader: SharedFlow<IAccessResponse>,
    private val audioManager: AudioManager,
    private val settingsRepository: SettingsRepository,
    private val createDialogBuilder: () -> MaterialAlertDialogBuilder = VolumeDialogBuilderProvider,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ReaderController {

    companion object {
        /**
         * 60 × 60 × 1000 milliseconds.
         */
        private const val ONE_HOUR_MILLISECONDS: Long = 3600000L
    }
    private var dialogRef: WeakReference<AlertDialog>? = null
    /**
     * Starting at 0 makes the first check due, since the current clock is far past one hour.
     */
    private var lastShownTime: Long = 0L

    private val showEvent = MutableLiveData<Unit>()
    private val dismissEvent = MutableLiveData<Unit>()

    private val scope: CoroutineScope = CoroutineScope(defaultDispatcher)

    override fun getStatus(): LiveData<Unit> = showEvent
    override fun getError(): LiveData<Unit> = dismissEvent

    /**
     * Muted means beep-on-read is enabled and the music stream sits at level 0; the cast throws if
     * the setting's value is not a Boolean.
     */
    private fun isVolumeMuted(): Boolean {
        val currentVolumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val isBeepOnReadOn = settingsRepository.getSettingValue(Settings.IsBeepOnReadEnabled) as Boolean

        return isBeepOnReadOn && currentVolumeLevel == 0
    }

    /**
     * If the dialog was shown at time T, a reminder is due only after T + 3600000 ms and only
     * while still muted.
     */
    private fun isReminderDue(): Boolean =
        System.currentTimeMillis() > lastShownTime + ONE_HOUR_MILLISECONDS && isVolumeMuted()

    private fun raiseVolume() {
        val maxVolumeLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val volumeFactor = 0.7f

        // With a maximum of 15, 15 × 0.7 = 10.5, truncated to 10.
        val targetVolume = (maxVolumeLevel * volumeFactor).toInt()

        // Flags 0 asks for no volume UI or sound on the change.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0)
    }
    private fun onConfirm(dialog: DialogInterface, which: Int) { raiseVolume() }

    /**
     * Cancel does nothing beyond the dialog closing itself.
     */
    private fun onCancelClick(dialog: DialogInterface, which: Int) {}

    /**
     * Clears the tracked dialog entry, then notifies getError() observers.
     */
    private fun onDialogDismissed(dialog: DialogInterface) {
        ActivityTracker.removeFragment(ResourceIds.dialogClosed)
        dismissEvent.postValue(Unit)
    }

    override fun isRunning(): Boolean = dialogRef?.get()?.isShowing == true

    override fun stop() {
        val newDialog: AlertDialog = createDialogBuilder()
                .setIcon(ResourceIdsBlockOne.volumeIcon)
                .setTitle(ResourceIds2.volumeMutedTitle)
                .setMessage(ResourceIds2.volumeMutedMessage)
                .setPositiveButton(ResourceIds2.raiseVolume, ::onConfirm)
                .setNegativeButton(ResourceIds2.cancel, ::onCancelClick)
                .setOnDismissListener(::onDialogDismissed)
                .setCancelable(false)
                .show()

        dialogRef = WeakReference(newDialog)
        // Recorded when shown, so the next reminder waits an hour from this display, regardless of
        // the button pressed.
        lastShownTime = System.currentTimeMillis()
    }

    /**
     * Each call adds another collector in scope; a busy or disconnected reader posts nothing.
     */
    override fun start() {
        currentReader.onEach { reader ->
            if (reader.isConnected() && !reader.isBusy() && isReminderDue()) {
                    showEvent.postValue(Unit)
            }
        }.launchIn(scope)
    }
}
