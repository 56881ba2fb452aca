/*
 * Drives the shipment widget's send button and the dialogs around sending. A confirmed tap calls
 * session.finish(), watches the returned work-progress LiveData and starts a timeout. A Denied or
 * Finished state cancels the timeout and raises the denied or success dialog while processing is
 * true. An expired timeout raises the failed or upload-later dialog, depending on the attempt
 * count. start() sets up the button state from count info and the repository.
 */
package com.galneto.retail.dravavex.shipments.incoming.widget.finish

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.counting.countedstock.CountInfoModel
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSession
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepository
import com.galneto.retail.domain.work.watcher.WorkProgressState
import com.galneto.retail.dravavex.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class FinishWidgetViewModel(
  private val session: PriraLorSession,
  private val shipmentRepository: ShipmentRepository,
  private val timeout: Long = DEFAULT_TIMEOUT
) : StartableViewModel() {

  /**
   * A mediator so that the session's count info can be added as a source once the non-tagged query
   * finishes.
   */
  private val viewStateData = MediatorLiveData<ViewState>()
  private val sendConfirmationEvent = SingleLiveEvent<Unit>()
  private val sendProgressEvent = SingleLiveEvent<Unit>()
  private val sendFailedEvent = SingleLiveEvent<Unit>()
  private val sendDeniedEvent = SingleLiveEvent<Int>()
  private val sendSuccessEvent = MutableLiveData<Unit>()
  private val willUploadLaterEvent = MutableLiveData<Unit>()
  private val closeConfirmedEvent = SingleLiveEvent<Unit>()
  /**
   * Kept in a field so that onCleared removes the same instance that observeForever registered.
   */
  private val workProgressObserver = Observer(::onWorkProgressStateChanged)

  private var sendResult: LiveData<WorkProgressState>? = null
  private var workProgressState: WorkProgressState? = null
  private var timeoutJob: Job? = null
  /**
   * True from a confirmed or retried send until its outcome; it blocks the confirmation dialog and
   * gates every result dialog.
   */
  @VisibleForTesting internal var processing = false
  private var sendAttempts = 0
  private var buttonEnabled = false
  private var hasNonTaggedItems = false
  private var buttonText = R.string.count_general_send

  val onCloseConfirmedEvent: LiveData<Unit> get() = closeConfirmedEvent
  val showSendDataConfirmationDialogEvent: LiveData<Unit> get() = sendConfirmationEvent
  val showSendDataDeniedDialogEvent: LiveData<Int> get() = sendDeniedEvent
  val showSendDataFailedDialogEvent: LiveData<Unit> get() = sendFailedEvent
  val showSendDataProgressDialogEvent: LiveData<Unit> get() = sendProgressEvent
  val showSendDataSuccessDialogEvent: LiveData<Unit> get() = sendSuccessEvent
  val showWillUploadLaterDialogEvent: LiveData<Unit> get() = willUploadLaterEvent
  val viewState: LiveData<ViewState> get() = viewStateData

  private fun dispatchWorkState() {
    when (workProgressState) {
      is WorkProgressState.Denied -> {
        timeoutJob?.cancel()
        if (processing) {
          // A text of 0 means no message, so the generic retry alert is used instead.
          val text = (workProgressState as WorkProgressState.Denied).text
          sendDeniedEvent.postValue(
            if (text != 0) text else R.string.receive_general_alert_send_failed_retry_text
          )
          processing = false
        }
      }
      WorkProgressState.Finished -> {
        timeoutJob?.cancel()
        // processing stays true after success, so later button taps show no confirmation dialog.
        if (processing) {
          sendSuccessEvent.postValue(Unit)
        }
      }
      else -> Unit
    }
  }

  // Called when no final work state arrived before the timeout expired.
  private fun notifySendResult() {
    if (processing) {
      processing = false
      // With MAX_RETRIES 3, timeouts on attempts one and two show the failed dialog, and a timeout
      // on attempt three shows the upload-later dialog.
      if (sendAttempts == MAX_RETRIES) {
        willUploadLaterEvent.postValue(Unit)
      } else {
        sendFailedEvent.call()
      }
    }
  }

  private fun onWorkProgressStateChanged(value: WorkProgressState) {
    workProgressState = value
    dispatchWorkState()
  }

  private fun postViewState() {
    viewStateData.postValue(ViewState(buttonEnabled, buttonText))
  }

  private fun startTimeoutTimer() {
    timeoutJob?.cancel()
    timeoutJob = viewModelScope.launch {
      delay(timeout)
      notifySendResult()
    }
  }

  fun onButtonTapped() {
    if (!processing) {
      sendConfirmationEvent.call()
    }
  }

  override fun onCleared() {
    sendResult?.removeObserver(workProgressObserver)
    super.onCleared()
  }

  fun onConfirmSendTapped() {
    sendAttempts++
    processing = true
    sendProgressEvent.call()
    viewModelScope.launch {
      try {
        sendResult = session.finish()
        // Started before observing, so a final state delivered at registration cancels this job
        // instead of leaving it to fire.
        startTimeoutTimer()
        sendResult?.observeForever(workProgressObserver)
      } catch (e: ShipmentException) {
        processing = false
        sendFailedEvent.call()
      }
    }
  }

  fun onRetryTapped() {
    sendProgressEvent.call()
    sendAttempts++
    processing = true
    // Calls finish() again nowhere; it replays the last stored work state, so an already-arrived
    // Denied or Finished is reported at once.
    startTimeoutTimer()
    dispatchWorkState()
  }

  override fun start() {
    postViewState()
    checkNonTaggedItems()
  }

  private fun checkNonTaggedItems() {
    viewModelScope.launch {
      try {
        hasNonTaggedItems = shipmentRepository
          .getGtinQuantitiesForNonTaggedItemsInSelectedShipments()
          .isNotEmpty()
      } catch (e: Exception) {
        Timber.e(e)
      }
      // Runs even if the query failed, leaving hasNonTaggedItems false, so every count emission
      // sees the settled flag.
      observeCountInfo()
    }
  }

  private fun observeCountInfo() {
    viewStateData.addSource(session.countInfo, Observer<CountInfoModel> {
      // For example, a count of 0 keeps the button disabled unless non-tagged items exist, and a
      // count of 1 enables it.
      buttonEnabled = 0 < it.count || hasNonTaggedItems
      postViewState()
    })
  }

  fun onCloseTapped() {
    closeConfirmedEvent.call()
  }

  fun onTryLaterTapped() {
    willUploadLaterEvent.postValue(Unit)
  }

  companion object {
    private const val DEFAULT_TIMEOUT = 10_000L
    private const val MAX_RETRIES = 3
  }
}
