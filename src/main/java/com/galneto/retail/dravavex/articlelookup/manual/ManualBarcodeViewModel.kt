/*
 * Tracks a manual barcode entry screen: whether any text is entered, plus one-shot events for two
 * dialogs and a resolved article. onBarcodeChanged stores the text, and onOkTapped resolves it
 * through MelleMex on the injected dispatcher. A Success result is then checked against the
 * article repository by gtin. Each path ends in one event: the invalid dialog, the unusable dialog
 * with the barcode, or the resolved gtin. start() posts the initial false that the hasBarcode
 * toggles compare against.
 */
package com.galneto.retail.dravavex.articlelookup.manual

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.mellemex.MelleMex
import com.galneto.retail.domain.mellemex.MelleMexResult
import com.galneto.retail.dravavex.articlelookup.shared.ArticleLookupConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ManualBarcodeViewModel(
    config: ArticleLookupConfig,
    private val melleMex: MelleMex,
    private val articleRepository: ArticleRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : StartableViewModel() {
    val title: Int = config.title
    val subtitle: Int? = config.subtitle
    val hasBarcode: LiveData<Boolean> = MediatorLiveData()
    val onArticleResolvedEvent: LiveData<String> = SingleLiveEvent()
    val showInvalidBarcodeDialog: LiveData<Unit> = SingleLiveEvent()
    val showUnusableBarcodeDialog: LiveData<String> = SingleLiveEvent()
    private var barcode: String? = null


    fun onBarcodeChanged(barcode: String) {
        this.barcode = barcode
        val mutableHasBarcode = hasBarcode as MutableLiveData<Boolean>
        // This only posts when the state flips: "" to "5" posts true once, and "5" to "57" posts
        // nothing. Until start()'s false has been applied, value is null and neither branch fires.
        if (barcode.isEmpty() && mutableHasBarcode.value == true) {
            mutableHasBarcode.postValue(false)
        }
        if (barcode.isNotEmpty() && mutableHasBarcode.value == false) {
            mutableHasBarcode.postValue(true)
        }
    }

    fun onOkTapped() {
        val currentBarcode = barcode
        if (currentBarcode.isNullOrEmpty()) {
            (showInvalidBarcodeDialog as SingleLiveEvent<Unit>).call()
        } else {
            // The barcode is read into a local first, so the coroutine resolves the text present
            // at the tap even if onBarcodeChanged runs meanwhile.
            viewModelScope.launch(dispatcher) {
                val result = melleMex.resolveFromUnknownCode(currentBarcode)
                handleResolverResult(result)
            }
        }
    }

    override fun start() {
        (hasBarcode as MediatorLiveData<Boolean>).postValue(false)
    }

    /**
     * Maps each resolver result to one outcome; Empty and a Success with no matching article both
     * show the unusable dialog with the barcode the resolver returned.
     */
    private fun handleResolverResult(result: MelleMexResult) {
        when (result) {
            MelleMexResult.Invalid,
            MelleMexResult.Failed -> (showInvalidBarcodeDialog as SingleLiveEvent<Unit>).call()

            is MelleMexResult.Empty -> {
                (showUnusableBarcodeDialog as SingleLiveEvent<String>).postValue(result.barcode)
            }

            is MelleMexResult.Success -> launchArticleLookup(result.gtin, result.barcode)
        }
    }

    private fun launchArticleLookup(gtin: String, barcode: String) {
        // This is launched without a dispatcher argument, so it starts on viewModelScope's main
        // dispatcher rather than the injected one.
        viewModelScope.launch {
            val articles = articleRepository.query(ArticleQuery().gtin(gtin))
            if (articles.isNullOrEmpty()) {
                (showUnusableBarcodeDialog as SingleLiveEvent<String>).postValue(barcode)
            } else {
                (onArticleResolvedEvent as SingleLiveEvent<String>).postValue(gtin)
            }
        }
    }
}
