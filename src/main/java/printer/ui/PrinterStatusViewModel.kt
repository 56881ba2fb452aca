/*
 * Relays printer status to the UI, derives whether continuing is allowed, and maps a bottom-button
 * tap to one of two events chosen by the fixed bottomButton option.
 */
package printer.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.lifecycle.SingleLiveEvent
import app.print4.PrintOption
import app.printer4.PrinterStatus2
import app.printtask.PrintTaskRepository

class PrinterStatusViewModel(
    printerStatus : LiveData<PrinterStatus2>,
    val bottomButton : PrintOption
) : ViewModel() {

    val printerStatus : LiveData<PrinterStatus2>

    val newPrintEvent : LiveData<Unit> = SingleLiveEvent<Unit>()
    val continueEvent : LiveData<Unit> = SingleLiveEvent<Unit>()

    val canContinue : LiveData<Boolean>

    init {
        this.printerStatus = printerStatus
        // True unless the status name matches a final task status by name, and always true for
        // CONTINUE; for example, a final status with NEW_PRINT gives false.
        canContinue = printerStatus.map {
            printerStatus -> PrintTaskRepository.finalTaskStatuses.none { it.name == printerStatus.name } ||
                bottomButton == PrintOption.CONTINUE
        }
    }

    fun onBottomButtonTapped() {
        // Any other PrintOption throws IllegalStateException.
        when(bottomButton){
            PrintOption.NEW_PRINT -> (newPrintEvent as SingleLiveEvent<Unit>).setNullValue()
            PrintOption.CONTINUE -> (continueEvent as SingleLiveEvent<Unit>).setNullValue()
            else -> throw IllegalStateException("Unknown bottom button type tapped: $bottomButton")
        }
    }
}
