/*
 * Drives a barcode search screen. setBarcode stores the entered code and toggles scanEnabled, and
 * submitSearch resolves the code through MelleMex on a background dispatcher. A resolved GTIN is
 * then looked up through SyncController. successEvent carries the found GTIN, messageEvent carries
 * the barcode when nothing is found, and clearEvent marks an empty or unusable entry.
 */
package app.scan.barcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.article2.ArticleLookupConfig
import app.article6.ArticleQuery
import app.article6.SyncController
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import mellemex.ArticleResolution
import mellemex.MelleMex
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BarcodeViewModel(
    config: ArticleLookupConfig,
    private val melleMex: MelleMex,
    private val articleRepository: SyncController,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseViewModel() {
    /**
     * Last value passed to setBarcode; null before the first call.
     */
    private var barcode: String? = null

    private val _scanEnabled = MediatorLiveData<Boolean>()
    val scanEnabled: LiveData<Boolean> = _scanEnabled

    val pageSize = config.title
    val maxCount = config.subtitle

    val successEvent: LiveData<String> = SingleLiveEvent<String>()
    val clearEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val messageEvent: LiveData<String> = SingleLiveEvent<String>()

    override fun release() {
        _scanEnabled.value = false
    }

    fun setBarcode(barcode: String) {
        this.barcode = barcode

        // Before release() sets it to false, scanEnabled is null, so neither branch fires. After
        // that, "" with true flips it to false and "123" with false flips it to true.
        if (barcode.isEmpty() && _scanEnabled.value == true) {
            _scanEnabled.value = false
        }

        if (barcode.isNotEmpty() && _scanEnabled.value == false) {
            _scanEnabled.value = true
        }
    }

    fun submitSearch() {
        val barcode = barcode

        if (!barcode.isNullOrEmpty()) {
            // Resolution runs on the injected dispatcher, which is Dispatchers.Default unless a
            // test supplies another.
            viewModelScope.launch(dispatcher) {
                val result = melleMex.resolve(barcode)
                handleResult(result)
            }
        } else {
            (clearEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    private fun handleResult(result: ArticleResolution) {
        // This runs on the background dispatcher, which is why the empty branch uses postValue to
        // hand the barcode to the main thread.
        when (result) {
            is ArticleResolution.ResolvedSuccess -> searchArticle(gtin = result.gtin, message = result.barcode)

            ArticleResolution.InvalidResult,
            ArticleResolution.FailedResult,
            -> {
                (clearEvent as SingleLiveEvent<Unit>).setNullValue()
            }

            is ArticleResolution.EmptyResult -> (messageEvent as SingleLiveEvent<String>).postValue(result.barcode)
        }
    }

    private fun searchArticle(gtin: String, message: String) {
        // The query holds only the resolved GTIN.
        val filter = ArticleQuery().addGtins(gtin)

        // This launch uses viewModelScope's main-thread dispatcher, so setValue below runs on the
        // main thread.
        viewModelScope.launch {
            val result = articleRepository.applyFilter(filter)

            // A null or empty result counts as not found and shows the original barcode instead.
            if (!result.isNullOrEmpty()) {
                (successEvent as SingleLiveEvent<String>).setValue(gtin)
            } else {
                (messageEvent as SingleLiveEvent<String>).setValue(message)
            }
        }
    }
}
