/*
 * Drives the destroy flow for one targeted RFID label. onLabelTargeted stores the EPC URI and
 * fills the header widget. Each button-up from the reader currently held in the connected-reader
 * LiveData closes the dialog and asks the destroy session to destroy that URI. A coroutine started
 * at construction consumes the session's destroyResults. Success records a DESTROY capture for the
 * selected site before reporting success, and every other result posts a failure event with its
 * own message.
 */
package com.galneto.retail.dravavex.destroy.kill

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.capture.CaptureException
import com.galneto.retail.domain.capture.repository.CaptureRepository
import app.capture2.CaptureType
import com.galneto.retail.domain.destroy.model.DestroyResult
import com.galneto.retail.domain.destroy.session.DestroySession
import com.galneto.retail.domain.messagebar.DestroySuccessfulMessage
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.destroy.kill.model.DestroyFailedResult
import com.galneto.retail.dravavex.destroy.kill.model.BrataLinModel
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import widget.HeaderWidgetInputModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class KillLabelViewModel(
    private val connectedRfidReader: LiveData<RfidReaderV2>,
    private val destroySession: DestroySession,
    private val messageBarRepository: MessageBarRepository,
    private val captureRepository: CaptureRepository,
    private val selectedSiteRepository: SelectedSiteRepository
) : ViewModel() {

    /**
     * lateinit: startDestroy and captureAndDestroy read it, so onLabelTargeted must run first or
     * they throw UninitializedPropertyAccessException.
     */
    private lateinit var epcUriToKill: String

    /**
     * Only one reader's button-up flow is collected at a time, because listenForButtonUp cancels
     * this job before replacing it.
     */
    private var collectJob: Job? = null

    private val _onEpcUriKilledEvent = SingleLiveEvent<Unit>()
    val onEpcUriKilledEvent: LiveData<Unit> = _onEpcUriKilledEvent

    private val _onCloseDialogEvent = SingleLiveEvent<Unit>()
    val onCloseDialogEvent: LiveData<Unit> = _onCloseDialogEvent

    private val _onFailedDestroyLabelEvent = SingleLiveEvent<DestroyFailedResult>()
    val onFailedDestroyLabelEvent: LiveData<DestroyFailedResult> = _onFailedDestroyLabelEvent

    val widgetInput = MediatorLiveData<HeaderWidgetInputModel>()

    /**
     * Kept as a field so onCleared can remove the same instance that observeForever registered.
     */
    private val readerObserver = Observer<RfidReaderV2> { listenForButtonUp(it) }

    init {
        viewModelScope.launch {
            processDestroyResults()
        }
        // observeForever has no lifecycle owner, so this observer stays active until onCleared
        // removes it.
        connectedRfidReader.observeForever(readerObserver)
    }

    private suspend fun handleCaptureException(e: CaptureException) {
        when (e) {
            is CaptureException.WillSendLater -> {
                Timber.w("Will send destroy capture later, ${e.message}")
                // A deferred capture counts as success, so the user gets the same feedback as when
                // the capture completes.
                onDestroySucceeded()
            }
            is CaptureException.Denied -> {
                // Denied is reported with the generic unknown-failure message.
                processDestroyResult(DestroyResult.FailedUnknownReason)
            }
        }
    }

    private fun onDestroySucceeded() {
        destroySession.sendSuccessFeedback()
        _onEpcUriKilledEvent.call()
        messageBarRepository.post(DestroySuccessfulMessage(), true)
    }

    private suspend fun processDestroyResults() {
        // The loop runs in viewModelScope, so it keeps handling results until the ViewModel is
        // cleared and the scope is cancelled.
        for(destroyResult in destroySession.destroyResults) {
            processDestroyResult(destroyResult)
        }
    }

    @Synchronized
    internal fun startDestroy() {
        _onCloseDialogEvent.call()
        destroySession.startDestroy(epcUriToKill)
    }

    private fun listenForButtonUp(reader: RfidReaderV2) {
        // When the reader changes from A to B, A's collection is cancelled, so only B's button
        // starts a destroy.
        collectJob?.cancel()
        collectJob = viewModelScope.launch {
            reader.buttonUp().collect {
               startDestroy()
            }
        }
    }

    private suspend fun processDestroyResult(destroyResult: DestroyResult) {

        when (destroyResult) {
            DestroyResult.TagNotFound -> {
                postFailedResult(R.string.destroy_general_alert_destroy_failed_text_tag_lost)
            }
            DestroyResult.IncorrectPassword -> {
                postFailedResult(R.string.destroy_general_alert_destroy_failed_text_password_incorrect)
            }
            DestroyResult.FailedUnknownReason -> {
                postFailedResult(R.string.destroy_general_alert_destroy_failed_text_unknown)
            }
            DestroyResult.Success -> {
                captureAndDestroy()
            }
        }
    }

    private fun postFailedResult(message: Int) {
        destroySession.sendFailureFeedback()
        // The title is fixed and only the body text varies by result. postValue lets this run off
        // the main thread.
        _onFailedDestroyLabelEvent.postValue(DestroyFailedResult(R.string.destroy_general_alert_destroy_failed_title, message))
    }

    private suspend fun captureAndDestroy() {
        // If no site is selected, this throws NullPointerException, and the catch below does not
        // handle it.
        val selectedSiteId = selectedSiteRepository.getSelectedSiteId()!!

        try {
            captureRepository.captureItem(selectedSiteId, epcUriToKill, CaptureType.DESTROY)
            onDestroySucceeded()
        } catch(e: CaptureException) {
            // Only CaptureException is turned into user feedback, and any other exception
            // propagates.
            handleCaptureException(e)
        }
    }

    override fun onCleared() {
        connectedRfidReader.removeObserver(readerObserver)
        // The observer is removed first, so no further button-up can start a destroy while the
        // session stops.
        destroySession.stop()
        super.onCleared()
    }

    fun onLabelTargeted(input: BrataLinModel) {
        epcUriToKill = input.epcUri
        // postValue delivers the update asynchronously, but epcUriToKill is set at once.
        widgetInput.postValue(HeaderWidgetInputModel(input.gtin, input.epcUri))
    }
}
