/*
 * Lets the user scan a destruction target and turns the scan into an article lookup, reporting
 * outcomes as one-shot events and a view state. Each reader emitted by the connected-reader
 * LiveData is stored, and its close flow is collected so that a close from the reader raises
 * closeEvent. An identify result either shows a failure or passes its EPC URI through the TDT
 * module to a GTIN, publishes the identify input and looks up the article. Failures leave the
 * state at Loading and every other finished path ends at Empty. acknowledgeState then either
 * raises navigateEvent or resets to Loading.
 */
package app.destroy.target

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.identify.IdentifyResult
import app.lifecycle.SingleLiveEvent
import reader2.ReaderConstants
import app.resources.StringIds
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import app.state.IdentifyFailedResult
import app.state.TargetLabelViewState
import app.tdt.TdtModule
import com.galneto.retail.domain.article.model.Article
import identify.IdentifyInput
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * ViewModel for destruction target selection.
 */
class DestroyTargetViewModel(
    connectedRfidReader: LiveData<RfidReaderInfo>,
    tdt: TdtModule,
    private val articleRepository: SyncController,
) : ViewModel() {

    private val rfidReader: LiveData<RfidReaderInfo> = connectedRfidReader
    private val tdtRepository = tdt

    /**
     * One-shot events are exposed as read-only LiveData and cast back to SingleLiveEvent
     * internally to emit.
     */
    val failureEvent: LiveData<IdentifyFailedResult> = SingleLiveEvent()
    val closeEvent: LiveData<Unit> = SingleLiveEvent()
    val identifyInputEvent: LiveData<IdentifyInput> = SingleLiveEvent()
    val navigateEvent: LiveData<Unit> = SingleLiveEvent()
    /**
     * Holds the last identify input so that forwardIdentifyInput can re-emit it later as an event.
     */
    val identifyInput: LiveData<IdentifyInput> = MutableLiveData()
    /**
     * Starts at Loading, which acknowledgeState treats as the state in which to navigate.
     */
    val viewState: LiveData<TargetLabelViewState> = MutableLiveData(TargetLabelViewState.Loading)
    private var gtin: String? = null
    private var reader: RfidReaderInfo? = null
    /**
     * Keeps the active close-flow collection so that a newly connected reader can cancel the
     * previous one.
     */
    private var collectJob: Job? = null

    private val readerObserver = Observer<RfidReaderInfo> { reader ->
        onReaderConnected(reader)
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        rfidReader.observeForever(readerObserver)
    }

    private fun close() {
        (closeEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    private fun startCollecting(reader: RfidReaderInfo) {
        // Cancelling first means only the most recently connected reader's close flow can trigger
        // closeEvent.
        collectJob?.cancel()
        collectJob = viewModelScope.launch {
            reader.getCloseFlow().collect { close() }
        }
    }

    private fun handleBarcode(barcodeValue: String?) {
        // Both null and an empty string count as a missing code and play the failure sound instead
        // of the success sound.
        if (barcodeValue.isNullOrEmpty()) {
            showFailure(StringIds.missingCodeMessage)
        } else {
            reader?.playSound(ReaderConstants.NotificationSound.Success)
            identify(barcodeValue)
        }
    }

    private fun identify(barcodeValue: String) {
        // The GTIN may be null, yet identifyInput is still published with the raw barcode, so
        // forwardIdentifyInput has a value either way.
        val gtinValue = tdtRepository.epcUriToGtin(barcodeValue)
        (identifyInput as MutableLiveData<IdentifyInput>).setValue(
            IdentifyInput(
                gtinValue,
                barcode = barcodeValue
            )
        )
        if (gtinValue == null) {
            setViewState(TargetLabelViewState.Empty)
        } else {
            // The lookup runs in a coroutine, so the view state changes only after the repository
            // answers.
            lookupArticle(gtinValue)
        }
    }

    private fun showFailure(resId: Int) {
        // Setting Loading means the next acknowledgeState call emits navigateEvent rather than
        // resetting the state.
        setViewState(TargetLabelViewState.Loading)
        reader?.playSound(ReaderConstants.NotificationSound.Failure)
        (failureEvent as SingleLiveEvent<IdentifyFailedResult>).setValue(
            IdentifyFailedResult(StringIds.identifyFailedTitle, resId)
        )
    }

    private fun handleIdentifySuccess(result: IdentifyResult.Success) {
        val code = result.epcUri
        // A Success without an EPC URI is treated like a cancelled scan and shows the missing-code
        // message.
        if (code == null) {
            showFailure(StringIds.missingCodeMessage)
        } else {
            handleBarcode(code)
        }
    }

    private fun onReaderConnected(rfidReader: RfidReaderInfo) {
        reader = rfidReader

        startCollecting(rfidReader)
    }

    private fun setViewState(state: TargetLabelViewState) {
        (viewState as MutableLiveData<TargetLabelViewState>).setValue(state)
    }

    private fun setArticle(article: Article) {
        gtin = article.gtin
        setViewState(TargetLabelViewState.Empty)
    }

    private fun showIdle() {
        setViewState(TargetLabelViewState.Empty)
    }

    private fun lookupArticle(gtinValue: String) {
        viewModelScope.launch {
            val filter = ArticleQuery().addGtins(gtinValue)
            // Only the first matching article is used; an empty result falls back to showIdle,
            // which also sets Empty.
            val article = articleRepository.applyFilter(filter).firstOrNull()
            if (article != null) {
                setArticle(article)
            } else {
                showIdle()
            }
        }
    }

    fun handleIdentifyResult(result: IdentifyResult) {
        // Every non-success outcome maps to a failure message, and Idle, Pending and Timeout share
        // the not-finished text.
        when (result) {
            is IdentifyResult.Cancelled -> showFailure(StringIds.missingCodeMessage)
            is IdentifyResult.Failure -> showFailure(StringIds.failedMessage)
            is IdentifyResult.Idle -> showFailure(StringIds.notFinishedMessage)
            is IdentifyResult.Pending -> showFailure(StringIds.notFinishedMessage)
            is IdentifyResult.Timeout -> showFailure(StringIds.notFinishedMessage)
            is IdentifyResult.Success -> handleIdentifySuccess(result)
        }
    }

    override fun onCleared() {
        // Removing the observer here balances the observeForever in init.
        rfidReader.removeObserver(readerObserver)
        super.onCleared()
    }

    /**
     * On Loading this raises navigateEvent; on Empty it moves back to Loading, so a second call
     * would then navigate.
     */
    fun acknowledgeState() {
        val state = viewState.value
        if (state is TargetLabelViewState.Loading) {
            (navigateEvent as SingleLiveEvent<Unit>).setNullValue()
        } else if (state is TargetLabelViewState.Empty) {
            (viewState as MutableLiveData<TargetLabelViewState>).setValue(TargetLabelViewState.Loading)
        }
    }

    /**
     * Throws if no identify input has been published yet, meaning no result has reached identify.
     */
    fun forwardIdentifyInput() {
        (identifyInputEvent as SingleLiveEvent<IdentifyInput>).setValue(identifyInput.value!!)
    }
}
