/*
 * Derives the scan list rows from three inputs: the scanned items, the scan method and whether the
 * barcode scanner is active. After release() attaches them as sources, a change to any one of them
 * rebuilds the whole list. viewState follows rows, choosing a message state for an empty list and
 * a content state otherwise. GTINs go out as events, either at once or only after a remote article
 * lookup finds a match.
 */
package app.overview.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanListViewModel(
    private val articleRepository: SyncController,
    private val remoteLookupEnabled: Boolean,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    val scannedItems = MediatorLiveData<List<ScannedItem>>(emptyList()) // holds the internal model state with all scanned items
    val scanMode = MediatorLiveData(ScanMethod.NONE)
    val barcodeScannerActive = MediatorLiveData(false)

    /**
     * Holds no value until release() attaches its sources.
     */
    val rows: LiveData<List<ScanRow>> = MediatorLiveData()
    val scannedItemEvents: LiveData<ScannedItem> = SingleLiveEvent()
    val gtinEvents: LiveData<String> = SingleLiveEvent()

    /**
     * The hint row counts here. In barcode-scanner mode with no scanned items, rows holds only the
     * hint, so the state is ContentState.
     */
    val viewState: LiveData<ScanState> =
        rows.map { scannedItems ->
            if (scannedItems.isEmpty()) ScanState.MessageState.instance
            else ScanState.ContentState.instance
        }

    private fun rebuildRows() {
        // The non-null assertions depend on all three sources keeping the non-null values they
        // start with.
        val scannedRows = scannedItems.value!!.map<ScannedItem, ScanRow> { ScanRow.ScannedItemRow(it) }.toMutableList()
        if (scanMode.value!! == ScanMethod.BARCODE_SCANNER) {
            // Example: an active scanner gives a REMOVE hint and an inactive one gives an ADD
            // hint. The hint is always the last row.
            val mode = if (barcodeScannerActive.value!!) ScanMode.REMOVE else ScanMode.ADD
            scannedRows.add(ScanRow.BarcodeScannerHintRow(mode))
        }
        (rows as MediatorLiveData<List<ScanRow>>).value = scannedRows
    }

    /**
     * LoadingState stays in viewState only until rows first emits and the map overwrites it.
     * MediatorLiveData runs these callbacks only while rows has an active observer.
     */
    override fun release() {
        (viewState as MutableLiveData<ScanState>).value = ScanState.LoadingState.instance
        val rowsMediator = rows as MediatorLiveData<List<ScanRow>>
        rowsMediator.addSource(scanMode) { rebuildRows() }
        rowsMediator.addSource(barcodeScannerActive) { rebuildRows() }
        rowsMediator.addSource(scannedItems) { rebuildRows() }
    }

    fun emitScannedItem(scannedItemModel: ScannedItem) {
        (scannedItemEvents as SingleLiveEvent<ScannedItem>).value = scannedItemModel
    }

    fun lookupGtin(gtin: String) : Boolean {
        // With remote lookup on, the event fires only if the filter returns at least one article.
        // An empty result emits nothing.
        if (remoteLookupEnabled) {
            viewModelScope.launch(ioDispatcher) {
                val articles = articleRepository.applyFilter(ArticleQuery.ofGtins(gtin))
                // The lookup runs on the IO dispatcher, so the event is posted to the main thread.
                if(articles.firstOrNull() != null) (gtinEvents as MutableLiveData<String>).postValue(gtin)
            }
        } else {
            (gtinEvents as MutableLiveData<String>).value = gtin
        }
        // Returns true in both branches, before any remote lookup has finished.
        return true
    }
}
