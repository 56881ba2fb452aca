/*
 * Backs a label-printing screen: scanning a GTIN looks up an article, and later presses turn that
 * into a print job. The fields article, labelFormat, quantity and printerState are written by
 * scans, quantity changes and the printer flow, and updatePrintEnabled reads all of them to set
 * printEnabled. onGtinScanned must run before onPrintClicked or printLabel, since both read
 * gtin.value. Outcomes reach the UI through one-shot SingleLiveEvent fields.
 */
package app.print2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.lifecycle.SingleLiveEvent
import app.print3.PrintQueue
import app.printer4.QuadaTia
import app.printer4.PrinterStatus2
import app.printtask.PrintTaskRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.print.model.PrintTaskInput
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import scanner.barcode.Barcode2

/**
 * getCurrentTime supplies the timestamp stored in each print task, so a caller can pass a fixed
 * clock.
 */
class PrintViewModel(
    private val articleRepository: SyncController,
    private val printerConnector: PrintQueue,
    private val printRepository: PrintTaskRepository,
    private val locationId: String,
    private val getCurrentTime: () -> Long = { System.currentTimeMillis() },
) : ViewModel() {

    // Stays null until a scan finds a match, and a later failed scan resets it to null.
    private var article: Article? = null
    private var labelFormat: Barcode2? = null
    // A null quantity is passed unchanged to getQueueCapacity.
    private var quantity: Int? = null
    // Exposed read-only and cast back to MutableLiveData inside this class to write.
    val gtin: LiveData<String> = MutableLiveData()
    val printedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val printEnabled: LiveData<Boolean> = MutableLiveData()
    val articleNotFoundEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val rfidNotTaggedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val printErrorEvent: LiveData<QuadaTia> = SingleLiveEvent<QuadaTia>()
    val finishEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val printStatus: LiveData<PrinterStatus2> = MediatorLiveData()
    val cancelEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    // Holds UNKNOWN until the jobs flow first emits.
    private var printerState = PrinterStatus2.UNKNOWN

    init {
        // Re-evaluate whether printing is allowed whenever the printer state changes
        printerConnector.jobsFlow.onEach {
            printerState = it
            updatePrintEnabled()
        }.launchIn(viewModelScope)
    }

    private suspend fun updatePrintEnabled() {
        // Status names are compared because printerState and activeJobStatuses are different
        // types. A printer in any active job status, or no article, disables printing without
        // asking the queue.
        if (PrintTaskRepository.activeJobStatuses.any { it.name == printerState.name } || article == null) {
            (printEnabled as MutableLiveData<Boolean>).value = false
        } else {
            val quantityResult = printRepository.getQueueCapacity(quantity)
            (printEnabled as MutableLiveData<Boolean>).value = quantityResult is QuadaTia.AllowedQuadaTia
        }
    }

    fun setQuantity(quantity: Int?) {
        this.quantity = quantity
        // Launched because the capacity check suspends.
        viewModelScope.launch { updatePrintEnabled() }
    }

    fun onGtinScanned(gtin: String, labelFormat: Barcode2?) {
        this.labelFormat = labelFormat
        (this.gtin as MutableLiveData<String>).value = gtin
        viewModelScope.launch {
            // Only the first matching article is kept.
            article = articleRepository.applyFilter(ArticleQuery.ofGtins(gtin)).firstOrNull()
            updatePrintEnabled()
            // Printing is already disabled by the time the not-found event fires.
            if (article == null) {
                (articleNotFoundEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    fun onPrintClicked() {
        if (gtin.value == null) {
            error("When GTIN is null then the button is disabled this is unreachable")
        }

        // Only an explicit NO stops the print. A null article or any other method goes on to
        // printLabel.
        when (article?.rfidTaggedMethod) {
            Article.RfidTaggedMethod.NO -> (rfidNotTaggedEvent as SingleLiveEvent<Unit>).setNullValue()
            else -> printLabel()
        }
    }

    fun emitCancel() {
        (cancelEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun emitFinish() {
        (finishEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun printLabel() {
        viewModelScope.launch {
            // Capacity is checked again at click time because it may have changed. An allowed
            // result supplies the quantity to print, and any other result is sent as
            // printErrorEvent.
            when (val quantity = printRepository.getQueueCapacity(quantity)) {
                is QuadaTia.AllowedQuadaTia -> {
                    val printTask = PrintTaskInput(
                        gtin.value!!,
                        locationId,
                        quantity.quantity,
                        getCurrentTime(),
                        labelFormat, null
                    )
                    printerConnector.submitJobs(printTask)
                    (printedEvent as SingleLiveEvent<Unit>).setNullValue()
                }
                else -> (printErrorEvent as SingleLiveEvent<QuadaTia>).setValue(quantity)
            }
        }
    }

    override fun onCleared() {
        // The print queue is cleared before the ViewModel is torn down.
        printerConnector.clear()
        super.onCleared()
    }
}
