/*
 * Drives the finish flow of a team count session through one-shot dialog and navigation events.
 * onFinishButtonTapped picks a single dialog: progress below the minimum, offline, unsent
 * messages, or finish confirmation. onFinishConfirmed shows a finishing dialog and finishes the
 * session in a coroutine; success with several clients navigates, a single client gets thumbs-up,
 * and failure gets thumbs-down. Dismissing thumbs-down retries or shows the offline dialog until
 * three attempts, then closes. finishInProgress keeps attempts from overlapping, and onResume
 * clears it.
 */
package com.galneto.retail.dravavex.solvotra2.widget.finishing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.count.session.TeamCountSession
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class FinishWidgetViewModel(
    private val teamCountSession: TeamCountSession,
    private val teamCountStatus: LiveData<TeamCount.Status>,
    private val teamInfoLiveData: LiveData<TeamInfoModel>,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Counts every onFinishConfirmed call, whether or not that attempt succeeds; at 3, a
     * thumbs-down dismissal closes instead of retrying.
     */
    private var thumbsDownCount = 0

    /**
     * Exposed read-only but backed by SingleLiveEvent; the code casts them back to fire, and the
     * module hands them to the activity contract.
     */
    val closeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val navigateToFinishEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    private val showFinishConfirmationDialogEvent = SingleLiveEvent<Unit>()
    val showFinishConfirmationDialog: LiveData<Unit>
        get() = showFinishConfirmationDialogEvent

    private val showOfflineDialogEvent = SingleLiveEvent<Unit>()
    val showOfflineDialog: LiveData<Unit>
        get() = showOfflineDialogEvent

    private val showNotAllDataIsSentDialogEvent = SingleLiveEvent<Unit>()
    val showNotAllDataIsSentDialog: LiveData<Unit>
        get() = showNotAllDataIsSentDialogEvent

    private val showFinishingDialogEvent = SingleLiveEvent<Unit>()
    val showFinishingDialog: LiveData<Unit>
        get() = showFinishingDialogEvent

    private val showMinCountProgressNotReachedEvent = SingleLiveEvent<Int>()
    val showMinCountProgressNotReachedDialog: LiveData<Int>
        get() = showMinCountProgressNotReachedEvent

    private val showThumbsUpDialogEvent = MutableLiveData<Unit>()
    val showThumbsUpDialog: LiveData<Unit>
        get() = showThumbsUpDialogEvent

    private val showThumbsDownDialogEvent = SingleLiveEvent<Unit>()
    val showThumbsDownDialog: LiveData<Unit>
        get() = showThumbsDownDialogEvent

    /**
     * Set when a finish starts and cleared when finishSession ends or on onResume, so repeated
     * confirmations don't launch a second finish.
     */
    private val finishInProgress = AtomicBoolean(false)

    /**
     * Read from settings on first use only and kept for the view model's lifetime.
     */
    private val minRequiredCountProgress: Lazy<Int> = lazy {
        settingsRepository.get(Settings.MinRequiredCountProgress)
    }

    fun onFinishConfirmed() {
        thumbsDownCount += 1
        if (finishInProgress.get().not()) {
            finishInProgress.set(true)
            viewModelScope.launch {
                showFinishingDialogEvent.call()
                finishSession()
            }
        }
    }

    private suspend fun finishSession() {
        // Every outcome below ends by clearing finishInProgress, so another attempt can follow.
        val success = teamCountSession.finish()
        if (success && hasMultipleClients()) {
            (navigateToFinishEvent as SingleLiveEvent<Unit>).call()
        } else {
            if (success) {
                showThumbsUpDialogEvent.postValue(null)
            } else {
                showThumbsDownDialogEvent.call()
            }
        }
        finishInProgress.set(false)
    }

    /**
     * Example: a minimum of 80 with count 60 of 100 expected gives 0.6 < 0.8, so true. A minimum
     * of 0 or less, or expected stock not loaded, disables the check.
     */
    private fun isMinCountProgressNotReached(): Boolean {
        val minCountProgress = getMinRequiredCountProgress()
        if (minCountProgress <= 0) {
            return false
        }

        val differenceList = teamCountSession.getDifferenceListSnapshot()
        if (!differenceList.isExceptedStockLoaded) {
            return false
        }
        // Floating-point division, so an expected count of zero gives Infinity or NaN instead of
        // throwing, and neither compares below the threshold.
        val currentProgress = differenceList.count.toDouble() / differenceList.countExpected

        return currentProgress < getMinRequiredCountProgress() / 100.0
    }

    /**
     * isDisconnected is only consulted while retries remain; a retry goes through
     * onFinishConfirmed and so raises thumbsDownCount.
     */
    fun onThumbsDownDialogDismissed() {
        if (isThumbsDownAllowed() && isDisconnected()) {
            showOfflineDialogEvent.call()
        } else if (isThumbsDownAllowed()) {
            onFinishConfirmed()
        } else {
            (closeEvent as SingleLiveEvent<Unit>).call()
        }
    }

    private fun hasMultipleClients(): Boolean {
        // Without team info yet, the session is treated as single-client, so success shows
        // thumbs-up instead of navigating.
        val clientInfoList = teamInfoLiveData.value ?: return false
        return clientInfoList.clients.size > 1
    }

    private fun getMinRequiredCountProgress(): Int {
        return minRequiredCountProgress.value
    }

    private fun isThumbsDownAllowed(): Boolean {
        return thumbsDownCount < 3
    }

    private fun isDisconnected(): Boolean {
        // A null status counts as connected.
        return teamCountStatus.value == TeamCount.Status.DISCONNECTED
    }

    fun onCloseConfirmed() {
        (closeEvent as SingleLiveEvent<Unit>).call()
    }

    fun onCloseTapped() {
        (closeEvent as SingleLiveEvent<Unit>).call()
    }

    fun onFinishButtonTapped() {
        viewModelScope.launch {
            // Conditions are checked in this order and only the first match emits a dialog, so low
            // progress hides an offline state.
            when {
                isMinCountProgressNotReached() -> {
                    // The threshold percentage is posted so the dialog can show it.
                    showMinCountProgressNotReachedEvent.postValue(getMinRequiredCountProgress())
                }
                isDisconnected() -> {
                    showOfflineDialogEvent.call()
                }
                teamCountSession.queuedMessagesCount() > 0 -> {
                    showNotAllDataIsSentDialogEvent.call()
                }
                else -> {
                    showFinishConfirmationDialogEvent.call()
                }
            }
        }
    }

    /**
     * Lets a finish start again after returning to the screen, even while an earlier finishSession
     * has not yet cleared the flag.
     */
    fun onResume() {
        finishInProgress.set(false)
    }

    companion object
}
