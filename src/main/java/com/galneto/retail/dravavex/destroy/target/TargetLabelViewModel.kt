/*
 * Drives a screen that identifies one RFID label, turns its EPC URI into a GTIN and looks up the
 * matching article. Identify results come in through onIdentifyResult. A failure sets the NoResult
 * state, gives failure feedback on the reader and posts a one-shot alert. An EPC URI sets the
 * widget input and, after an optional article lookup, the Success state. Each reader from the
 * connected-reader LiveData is kept, and its button-up flow becomes scanning events, while back
 * presses either reset Success to NoResult or request navigation.
 */
package com.galneto.retail.dravavex.destroy.target

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.identify.session.IdentifyResult
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.destroy.target.model.IdentifyFailedResult
import com.galneto.retail.dravavex.destroy.target.model.TargetLabelViewState
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDT
import identify.IdentifyInput

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TargetLabelViewModel(
    private val connectedRfidReader: LiveData<RfidReaderV2?>,
    private val tdt: TDT,
    private val articleRepository: ArticleRepository
) : ViewModel() {
    private val failedToIdentifyLabelEvent = SingleLiveEvent<IdentifyFailedResult>()
    private val readerScanningEvent = SingleLiveEvent<Unit>()
    private val epcUriSelectedEvent = SingleLiveEvent<IdentifyInput>()
    /**
     * Exposed as LiveData but built as a SingleLiveEvent, so onBackPressed casts it back in order
     * to fire it.
     */
    val backNavigationEvent: LiveData<Unit> = SingleLiveEvent()
    /**
     * Holds the last IdentifyInput published by publishEpcUri, and onDestroyButtonTapped forwards
     * it.
     */
    val widgetInput: LiveData<IdentifyInput> = MutableLiveData()
    /**
     * Starts at NoResult, so a back press before any label is read asks for navigation.
     */
    val viewState: LiveData<TargetLabelViewState> = MutableLiveData(TargetLabelViewState.NoResult)
    val onFailedToIdentifyLabelEvent: LiveData<IdentifyFailedResult>
        get() = failedToIdentifyLabelEvent
    val onReaderScanningEvent: LiveData<Unit>
        get() = readerScanningEvent
    val onEpcUriSelectedEvent: LiveData<IdentifyInput>
        get() = epcUriSelectedEvent
    /**
     * Set only by onReaderConnected and null until then, so the feedback calls are skipped while
     * no reader has arrived.
     */
    private var reader: RfidReaderV2? = null
    private var gtin: String? = null
    /**
     * Keeps the current button-up collection so a newly connected reader can replace the old one.
     */
    private var buttonUpJob: Job? = null

    /**
     * Observe any readers connected.
     */
    private val readerObserver = Observer<RfidReaderV2?> { reader ->
        // No reader (none connected yet, or disconnected) leaves the last one in place.
        reader?.let { onReaderConnected(this, it) }
    }

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        connectedRfidReader.observeForever(readerObserver)
    }

    private fun startButtonUpListening(reader: RfidReaderV2) {
        // Cancelling first means only the most recently connected reader's button presses produce
        // scanning events.
        buttonUpJob?.cancel()

        // viewModelScope cancels the collection when this view model is cleared
        buttonUpJob = viewModelScope.launch {
            reader.buttonUp().collect {
                notifyReaderScanning()
            }
        }
    }

    private fun onEpcUriRead(epcUri: String?) {
        // Both null and empty URIs count as no label being present.
        if (epcUri.isNullOrEmpty()) {
            showFailure(R.string.identify_alert_text_no_label)
        } else {
            reader?.feedback(RfidReaderCommon.Feedback.Success)
            publishEpcUri(epcUri)
        }
    }

    private fun publishEpcUri(epcUri: String?) {
        // The GTIN can be null, and the input is posted either way, with the EPC URI in its last
        // argument.
        val gtin = tdt.gtinFromEpcUri(epcUri)
        (widgetInput as MutableLiveData<IdentifyInput>).postValue(
            IdentifyInput(
                gtin, null,
                null, epcUri
            )
        )
        // Without a GTIN there is nothing to look up, so the state goes straight to Success.
        if (gtin == null) {
            setViewState(TargetLabelViewState.Success)
        } else {
            lookupArticle(gtin)
        }
    }

    private fun showFailure(@StringRes message: Int) {
        setViewState(TargetLabelViewState.NoResult)
        reader?.feedback(RfidReaderCommon.Feedback.Failure)
        failedToIdentifyLabelEvent.postValue(IdentifyFailedResult(R.string.identify_alert_title, message))
    }

    private fun handleSuccessResult(result: IdentifyResult.Success) {
        // A success that carries no EPC URI is reported the same way as finding no labels.
        if (result.epcUri == null) {
            showFailure(R.string.identify_alert_text_no_label)
        } else {
            onEpcUriRead(result.epcUri)
        }
    }

    fun onDestroyButtonTapped() {
        // Needs a label to have been published first, because the value is null before that.
        val identifyInput = widgetInput.value!!
        epcUriSelectedEvent.postValue(identifyInput)
    }

    fun onIdentifyResult(identifyResult: IdentifyResult) {
        // FailedNotProgrammed, FailedToTranslateToGtin and FailedUnknownReason all share the
        // unknown-label text.
        when (identifyResult) {
            is IdentifyResult.NoLabels -> showFailure(R.string.identify_alert_text_no_label)
            is IdentifyResult.TooManyLabels -> showFailure(R.string.identify_alert_text_too_many)
            is IdentifyResult.FailedNotProgrammed -> showFailure(R.string.identify_alert_text_unknown)
            is IdentifyResult.FailedToTranslateToGtin ->
                showFailure(R.string.identify_alert_text_unknown)
            is IdentifyResult.FailedUnknownReason -> showFailure(R.string.identify_alert_text_unknown)
            is IdentifyResult.Success -> handleSuccessResult(identifyResult)
        }
    }

    private fun lookupArticle(gtin: String) {
        // Both outcomes end in the Success state, so a match and a miss differ only in whether the
        // gtin field is stored.
        viewModelScope.launch {
            articleRepository
                .query(
                    ArticleQuery()
                        .gtin(gtin)
                )
                .firstOrNull()?.let {
                    handleArticle(it)
                } ?: run {
                notifyArticleNotFound()
            }
        }
    }

    private fun setViewState(viewState: TargetLabelViewState) {
        (this.viewState as MutableLiveData<TargetLabelViewState>).postValue(viewState)
    }

    private fun notifyReaderScanning() {
        readerScanningEvent.call()
    }

    private fun notifyArticleNotFound() {
        // A missing article still shows the result screen, which only lacks article data.
        setViewState(TargetLabelViewState.Success)
    }

    private fun handleArticle(article: Article) {
        gtin = article.gtin

        setViewState(TargetLabelViewState.Success)
    }

    fun onBackPressed() {
        val currentViewState = viewState.value
        // From NoResult, back leaves the screen; from Success, it returns to NoResult. Any other
        // state is ignored.
        if (currentViewState is TargetLabelViewState.NoResult) {
            (backNavigationEvent as SingleLiveEvent<Unit>).call()
        } else if (currentViewState is TargetLabelViewState.Success) {
            (viewState as MutableLiveData<TargetLabelViewState>).postValue(TargetLabelViewState.NoResult)
        }
    }

    override fun onCleared() {
        // Balances the observeForever call in init.
        connectedRfidReader.removeObserver(readerObserver)
        super.onCleared()
    }

    /**
     * The observer passes this view model itself, so the reader lands on the same instance that
     * starts listening.
     */
    private fun onReaderConnected(viewModel: TargetLabelViewModel, reader: RfidReaderV2) {
        viewModel.reader = reader
        startButtonUpListening(reader)
    }
}
