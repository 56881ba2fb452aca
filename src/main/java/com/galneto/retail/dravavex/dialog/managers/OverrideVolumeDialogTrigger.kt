/*
 * Offers to raise the music volume when a connected reader has no feedback of its own and
 * beep-on-read would be inaudible. start() collects the reader flow and signals readyToDisplay().
 * prepareToShowOnResume() makes each activity resume signal it as well. canShowDialogByCondition()
 * is the gate: more than an hour since the last showing, beep-on-read enabled and music volume at
 * zero. show() builds a non-cancelable yes/no dialog, records the time and stops listening for
 * resumes. Choosing yes sets the volume to 70 percent of its maximum. The trigger is not fatal by
 * default.
 */
package com.galneto.retail.dravavex.dialog.managers

import android.content.DialogInterface
import android.media.AudioManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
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
 *
 * Triggers dialog asking for permission to turn up volume.
 */
class OverrideVolumeDialogTrigger(
    private val currentReader: SharedFlow<RfidReaderV2>,
    private val audioManager: AudioManager,
    private val settingsRepository: SettingsRepository,
    private val createDialogBuilder: () -> AlertDialog.Builder = {
        DialogFactory.builder()
    },
    private val activityResumed: () -> LiveData<Unit> = { DialogFactory.isActivityResumed() },

    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
    ): DialogTrigger {

    private var dialogRef: WeakReference<AlertDialog>? = null

    // Stays 0 until the first show(), which leaves the one-hour gate open from the start.
    private var lastShownTime: Long = 0L

    // Starts as false, unlike the reader and power failure triggers.
    private var fatal: Boolean = false

    private val readyToDisplayData = MutableLiveData<Unit>()

    private val dismissedData = MutableLiveData<Unit>()

    private val scope = CoroutineScope(defaultDispatcher)

    // True only when the beep setting is on and the music stream is at exactly 0; a volume of 1 is
    // enough to stop the dialog.
    private fun isBeepOnReadSilent(): Boolean {
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        return settingsRepository.get(Settings.IsBeepOnReadEnabled) && currentVolume == 0
    }

    private fun setMusicVolumeToDefault() {
        val maxVolume: Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Seventy percent of the maximum, truncated toward zero: a maximum of 15 gives 10.5, which
        // becomes 10.
        val newVolume = (maxVolume * 0.7f).toInt()
        // A flags value of 0 changes the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
    }

    // Kept as a single instance so that the observer registered in prepareToShowOnResume() is the
    // same one that show() removes.
    private val resumeObserver = Observer<Unit> { onActivityResumed(it) }

    private fun onActivityResumed(unit: Unit) {
        readyToDisplayData.postValue(Unit)
    }

    // Handles the yes button; the dialog then closes and onDialogDismissed runs.
    private fun onOverrideConfirmed(di: DialogInterface, i: Int) {
        setMusicVolumeToDefault()
    }

    private fun onOverrideDeclined(di: DialogInterface, i: Int) {
        // do nothing
    }

    private fun onDialogDismissed(di: DialogInterface) {
        DialogFactory.removeFragmentById(R.id.dialog_reader_icon)
        dismissedData.postValue(Unit)
    }

    override fun show(): Boolean {
        val dialog = createDialogBuilder.invoke()
            .setView(R.layout.dialog_override_music_volume)
            .setTitle(R.string.general_override_music_volume_title)
            .setMessage(R.string.general_override_music_volume_text)
            .setPositiveButton(R.string.general_yes, this::onOverrideConfirmed)
            .setNegativeButton(R.string.general_no, this::onOverrideDeclined)
            .setOnDismissListener(this::onDialogDismissed)
            .setCancelable(false)
            .show()

        dialogRef = WeakReference(dialog)

        lastShownTime = System.currentTimeMillis() // Set flag - don't prompt again within the hour

        // Resume events stop signalling readiness from here on; prepareToShowOnResume() must be
        // called again to restore them.
        activityResumed.invoke().removeObserver(resumeObserver) // Listening no longer needed.

        return this.isShowing()
    }

    override fun start() {
        currentReader.onEach {
            // Posts whatever the time and volume are; the one-hour and silence checks happen
            // separately in canShowDialogByCondition().
            if (it.isConnected() && !it.hasIndependentFeedback()) {
                readyToDisplayData.postValue(Unit)
            }
        }.launchIn(scope)
    }

    override fun canShowDialogByCondition(): Boolean {
        // Worked example: after a showing at time T, this returns true only once the current time
        // is past T + 3,600,000 and the music volume is still 0.
        return System.currentTimeMillis() > lastShownTime.plus(HOUR_IN_MILLIS) && this.isBeepOnReadSilent()
    }

    override fun dismissed(): LiveData<Unit> {
        return dismissedData
    }

    override fun isFatalDialog(): Boolean {
        return fatal
    }

    override fun isShowing(): Boolean {
        return dialogRef?.get()?.isShowing ?: false
    }


    /**
     * Subscribes to activity resumed so the dialog becomes ready to display.
     */
    override fun prepareToShowOnResume() {
        // observeForever has no lifecycle owner, so the observer stays registered until show()
        // removes it.
        activityResumed.invoke().observeForever(resumeObserver)
    }


    override fun readyToDisplay(): LiveData<Unit> {
        return readyToDisplayData
    }

    override fun setFatalDialog(fatal: Boolean) {
        this.fatal = fatal
    }

    companion object {
        /**
         * 60 × 60 × 1000 milliseconds.
         */
        private const val HOUR_IN_MILLIS = 3600000L
    }
}
