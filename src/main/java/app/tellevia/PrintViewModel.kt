package app.tellevia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.print3.PrintQueue
import app.printer4.QuadaTia
import app.printtask.PrintTaskRepository
import com.galneto.retail.domain.print.model.PrintTaskInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import scanner.barcode.Barcode2 as Barcode
import site.selection.SiteSelectionPreferences

class PrintViewModel(
    private val printerConnector: PrintQueue,
    private val printRepository: PrintTaskRepository,
    private val selectedSiteRepository: SiteSelectionPreferences,
    private val getCurrentTime: () -> Long = { System.currentTimeMillis() },
) : ViewModel() {

    // The returned flow gets one result per call; only AllowedQuadaTia submits a job, and any
    // other result is emitted without printing.
    fun printLabel(gtin: String, quantity: Int, barcode: Barcode?): Flow<QuadaTia> {
        val quantities = MutableSharedFlow<QuadaTia>(replay = 1)
        viewModelScope.launch {
            val print = printRepository.getQueueCapacity(quantity)
            if (print is QuadaTia.AllowedQuadaTia) {
                // With no selected site the coroutine ends here, before submitting or emitting
                // anything.
                val siteId = selectedSiteRepository.getSelectedSiteId() ?: return@launch
                // Defaults to wall-clock milliseconds; a supplied lambda fixes
                // createdTimeInMillis.
                val time = getCurrentTime()
                val task = PrintTaskInput(
                    gtin,
                    siteId,
                    quantity,
                    time,
                    barcode,
                    null
                )
                printerConnector.submitJobs(task)
            }
            quantities.emit(print)
        }
        return quantities
    }
}
