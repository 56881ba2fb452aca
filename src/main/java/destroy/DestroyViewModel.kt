/*
 * Drives a single tag-destroy flow. setInput stores the EPC URI and header data. Each trigger
 * press on the connected reader fires killEvent and asks the destroy session to read that EPC.
 * Outcomes from the session's channel are handled in a coroutine started in init: Pending records
 * a DESTROY capture, then reports success to the session, fires finishEvent and posts an alert,
 * while other outcomes report failure and publish a DestroyFailedResult. Call setInput before any
 * trigger press or Pending outcome, because epcUriToKill is lateinit.
 */
package destroy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.capture2.CaptureType
import app.destroy.ReaderDestroyController
import app.bratalin.DestroyFailedResult
import app.bratalin.BrataLinModel
import app.lifecycle.SingleLiveEvent
import app.message.InfoAlert
import app.message.MessageBus
import app.resources.R
import capture.CaptureRepository
import com.galneto.retail.domain.capture.CaptureException
import io.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import result.outcome.Outcome
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import site.selection.SiteSelectionPreferences
import widget.HeaderWidgetInputModel

class DestroyViewModel(
	private val connectedRfidReader: LiveData<RfidReaderInfo>,
	private val destroySession: ReaderDestroyController,
	private val messageBarRepository: MessageBus,
	private val captureRepository: CaptureRepository,
	private val selectedSiteRepository: SiteSelectionPreferences
) : ViewModel() {

	/**
	 * Collects trigger events from the current reader; it is cancelled and replaced whenever a new
	 * reader is emitted, so only the latest reader triggers kills.
	 */
	private var readerJob: Job? = null
	private lateinit var epcUriToKill: String
	val finishEvent: LiveData<Unit> = SingleLiveEvent()
	val killEvent: LiveData<Unit> = SingleLiveEvent()
	val failedResult: LiveData<DestroyFailedResult> = SingleLiveEvent()
	val inputData = MediatorLiveData<HeaderWidgetInputModel>()

	/**
	 * Held in a field so that onCleared can remove this same instance, because observeForever is
	 * not bound to any lifecycle.
	 */
	private val readerListener = Observer<RfidReaderInfo> { reader -> observeReader(reader) }

	init {
		viewModelScope.launch {
			createAllSessions()
		}
		connectedRfidReader.observeForever(readerListener)
	}

	private suspend fun createCapture() {
		// Throws NullPointerException when no site is selected.
		val siteId = selectedSiteRepository.getSelectedSiteId()!!
		try {
			captureRepository.captureSingle(siteId, epcUriToKill, CaptureType.DESTROY)
		} catch (captureException: CaptureException) {
			handleCaptureError(captureException)
			return
		}
		try {
			destroyFinish()
		} catch (captureException: CaptureException) {
			handleCaptureError(captureException)
		}
	}

	private suspend fun handleCaptureError(captureException: CaptureException) {
		// WillSendLater is treated as success and Denied as cancelled; any other CaptureException
		// subtype ends the flow without notifying the session.
		if (captureException is CaptureException.WillSendLater) {
			Logger.log("Will send destroy capture later, " + captureException.message)
			destroyFinish()
		} else if (captureException is CaptureException.Denied) {
			handleResult(Outcome.Cancelled)
		}
	}

	private fun destroyFinish() {
		destroySession.sendSuccess()
		(finishEvent as SingleLiveEvent<Unit>).setNullValue()
		messageBarRepository.post(InfoAlert(), true)
	}

	// Handles every outcome the destroy session reports, for as long as the channel is open
	private suspend fun createAllSessions() {
		for (outcome in destroySession.destroyChannel) {
			handleResult(outcome)
		}
	}

	private fun killEpc() {
		// Serialises concurrent trigger calls so each one emits killEvent and starts the read as
		// one step.
		synchronized(this) {
			(killEvent as SingleLiveEvent<Unit>).setNullValue()
			destroySession.startReading4(epcUriToKill)
		}
	}

	private fun observeReader(reader: RfidReaderInfo) {
		readerJob?.cancel()
		readerJob = viewModelScope.launch {
			reader.triggerEvents().collect {
				killEpc()
			}
		}
	}

	private fun postFailure(resource: Int) {
		destroySession.sendFailure()
		(failedResult as MutableLiveData<DestroyFailedResult>).value = DestroyFailedResult(
			R.string.lbl_capture2_destroy_failed_title,
			resource
		)
	}

	private suspend fun handleResult(outcome: Outcome) {
		when (outcome) {
			Outcome.Success -> postFailure(R.string.lbl_capture2_destroy_success)
			Outcome.Failure -> postFailure(R.string.lbl_capture2_destroy_failure)
			Outcome.Cancelled -> postFailure(R.string.lbl_capture2_destroy_timeout)
			Outcome.Pending -> createCapture()
		}
	}

	fun setInput(input: BrataLinModel) {
		epcUriToKill = input.epcUri
		inputData.value = HeaderWidgetInputModel(input.gtin, input.epcUri)
	}

	/**
	 * Detaches the forever observer and stops the session before clearing, which also cancels
	 * viewModelScope jobs.
	 */
	override fun onCleared() {
		connectedRfidReader.removeObserver(readerListener)
		destroySession.stop()
		super.onCleared()
	}
}
