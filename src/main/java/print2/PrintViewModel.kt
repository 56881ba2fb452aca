/*
 * Keeps a print quantity parsed from text, a trigger that requestPrint fires, and a launch path
 * that asks the repository for queue capacity. setQuantity updates both the private field and
 * quantityLiveData. launchPrint reads the field at the moment it runs, so a null quantity is
 * passed on as is. Only non-allowed results are published, but doneEvent fires after every result.
 */
package print2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.printer4.QuadaTia
import app.printtask.PrintTaskRepository
import kotlinx.coroutines.launch

class PrintViewModel(private val printRepository: PrintTaskRepository) : ViewModel() {
    companion object

    /**
     * Starts at 1 to match minQuantity and becomes null for blank or non-numeric text.
     */
    private var quantity: Int? = 1

    val minQuantity = 1

    val quantityLiveData: LiveData<Int?> = MutableLiveData(quantity)
    /**
     * No sources are added here, so it emits only when requestPrint sets it.
     */
    val printTrigger = MediatorLiveData<Unit>()
    val doneEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val resultLiveData: LiveData<QuadaTia> = MutableLiveData()

    /**
     * Examples: "3" gives 3, " " gives null, "2.5" gives null, and "-1" gives -1, which is not
     * checked against minQuantity.
     */
    fun setQuantity(s: String?) {
        // Blank text gives null. Text that is not a whole number also gives
        // null.
        quantity = if (s.isNullOrBlank()) null else s.toIntOrNull()
        (quantityLiveData as MutableLiveData<Int?>).value = quantity
    }

    fun requestPrint() {
        printTrigger.value = Unit
    }

    fun launchPrint() {
        // viewModelScope cancels the request when the model is cleared and runs on the main
        // dispatcher, so handleResult can set LiveData values directly.
        viewModelScope.launch {
            handleResult(printRepository.getQueueCapacity(quantity))
        }
    }

    /**
     * Only results that are not AllowedQuadaTia are published. doneEvent fires for every
     * result.
     */
    private fun handleResult(result: QuadaTia) {
        if(result !is QuadaTia.AllowedQuadaTia) {
            (resultLiveData as MutableLiveData<QuadaTia>).value = result
        }
        (doneEvent as SingleLiveEvent<Unit>).setNullValue()
    }

}
