/*
 * Turns a scan input into a ScanTask and emits that task when the connected RFID reader's button
 * is released. provideInput runs processInput, which looks up the GTINs and a display name through
 * the article repository, posts the name, stores the task and only then starts observing the
 * reader. Each connected reader emission configures the reader for search inventory and collects
 * its button-up events into notifyScanStarted. The scanStarted flag lets that emit only once until
 * onResume clears it.
 */
package com.galneto.retail.dravavex.search.scan

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.search.scan.model.ScanInput
import com.galneto.retail.dravavex.search.scan.model.ScanInput.All
import com.galneto.retail.dravavex.search.scan.model.ScanInput.Empty
import com.galneto.retail.dravavex.search.scan.model.ScanInput.Gtin
import com.galneto.retail.dravavex.search.scan.model.ScanInput.OptionCode
import com.galneto.retail.dravavex.search.scan.model.ScanTask

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class ScanTaskViewModel(
    private val connectedRfidReader: LiveData<RfidReaderV2>,
    private val articleRepository: ArticleRepository,
    private val textProvider: TextProvider,
    private val io: CoroutineDispatcher
) : ViewModel() {
    /**
     * Stays null until processInput finishes, so button presses before then emit nothing.
     */
    @VisibleForTesting
    var scanTask: ScanTask? = null
    /**
     * Holds the single button collector; it is replaced on each connected reader emission.
     */
    private var inventoryJob: Job? = null
    val articleName: LiveData<String> = MutableLiveData()
    val onScanStartedEvent: LiveData<ScanTask> = MutableLiveData()

    /**
     * Set by the first accepted button-up and cleared only by onResume, so repeated presses while
     * a task is shown post the event once.
     */
    private val scanStarted = AtomicBoolean(false)

    /**
     * Any query failure is logged and turned into an empty list, so the OptionCode branch then
     * adds no GTINs and falls back to the "all" subtitle.
     */
    private suspend fun loadArticlesByOptionCode(optionCode: String): List<Article> {
        val query = ArticleQuery().optionCode(optionCode)

        return try {
            articleRepository.query(query)
        } catch (exception: Exception) {
            Timber.w("Could not load articles with optionCode: $optionCode")
            emptyList()
        }
    }

    /**
     * Two-step lookup: it takes the first article for the GTIN that has a skuCode, then returns
     * the GTINs of every article with that skuCode. For example, GTIN A with skuCode S, where S
     * covers A and B, gives [A, B]. The result is empty when no article has a skuCode or a query
     * throws.
     */
    private suspend fun loadSkuCodesByGtin(gtin: String): List<String> {
        try {
            val query = ArticleQuery().gtin(gtin)
            val article = articleRepository.query(query)
                .firstOrNull { it.skuCode != null }

            val skuCode = article?.skuCode

            return if (skuCode == null) {
                Timber.w("None of the articles with gtin: $gtin have a skuCode")
                emptyList()
            } else {
                val skuCodeQuery = ArticleQuery().skuCode(skuCode)
                articleRepository.query(skuCodeQuery).map { it.gtin }
            }
        } catch (e: Exception) {
            Timber.w("Could not load articles with optionCode: $gtin")

            return emptyList()
        }
    }

    /**
     * The display name falls back to the raw GTIN when nothing matches, when the option is null or
     * when the query throws.
     */
    private suspend fun resolveOption(input: Gtin): String {
        val query = ArticleQuery().gtin(input.gtin)

        return try {
            articleRepository.query(query)
                .firstOrNull()
                ?.option
                ?: input.gtin
        } catch (e: Exception) {
            Timber.w(e, "Could not load article with gtin: ${input.gtin}")
            input.gtin
        }
    }

    /**
     * Emissions of a disconnected reader are ignored, and each connected emission restarts the
     * listener.
     */
    private val readerObserver = Observer { reader: RfidReaderV2 ->
        if (reader.isConnected()) {
            startButtonListener(reader)
        }
    }

    internal fun notifyScanStarted() {
        // Check if the scanTask is available and if the inventory has not already been started, to handle multiple button presses.
        val task = scanTask
        if (task != null && !scanStarted.get()) {
            scanStarted.set(true)
            (onScanStartedEvent as MutableLiveData<ScanTask>).postValue(task)
        }

    }

    /**
     * Kept as a set, so the input GTIN, which the skuCode lookup can return again, appears once.
     * Empty and All inputs leave it empty.
     */
    private suspend fun processInput(input: ScanInput) {
        val gtins: MutableSet<String> = mutableSetOf()
        val articleName = when (input) {
            is Gtin -> {
                gtins.add(input.gtin)
                val skuCodeGtins = loadSkuCodesByGtin(input.gtin)
                gtins.addAll(skuCodeGtins)
                resolveOption(input)
            }
            is OptionCode -> {
                val articles = loadArticlesByOptionCode(input.optionCode)
                gtins.addAll(articles.map { it.gtin })
                val article = articles.firstOrNull()
                article?.let {
                    it.option
                } ?: textProvider.getString(R.string.search_all_header_subtitle)
            }
            is Empty -> textProvider.getString(R.string.search_empty_header_subtitle)
            is All -> textProvider.getString(R.string.search_all_header_subtitle)
        }
        (this.articleName as MutableLiveData<String>).postValue(articleName)

        // Assigned before the reader is observed so that a button press can already find the task.
        scanTask = ScanTask(
            input = input,
            gtins = gtins,
            taskName = articleName
        )


        // This registration is not tied to a lifecycle and is removed only in onCleared. Observing
        // again with the same instance adds no second registration.
        connectedRfidReader.observeForever(readerObserver)
    }

    private fun startButtonListener(readerV2: RfidReaderV2) {
        // Cancelling first keeps one collector even when the reader emits connected several times.
        inventoryJob?.cancel()
        inventoryJob = viewModelScope.launch(io) {
            // Configured before collecting, so the button events arrive with the reader in SEARCH
            // mode.
            readerV2.configureForInventory(RfidInventoryType.SEARCH)
            readerV2.buttonUp().collect {
                notifyScanStarted()
            }
        }
    }

    /**
     * The observer must be removed by hand, while inventoryJob ends with viewModelScope.
     */
    override fun onCleared() {
        connectedRfidReader.removeObserver(readerObserver)

        super.onCleared()
    }

    fun provideInput(input: ScanInput) {
        viewModelScope.launch {
            processInput(input)
        }
    }

    /**
     * Re-arms the flag so the next button-up after returning starts a scan again.
     */
    fun onResume() {
        scanStarted.set(false)
    }
}
