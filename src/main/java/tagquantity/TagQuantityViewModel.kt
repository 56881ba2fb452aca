package tagquantity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.printer4.QuadaTia
import app.printtask.PrintTaskRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds the tag quantity typed into the widget. Each entry goes to the host as the quantity, and
 * a typed quantity the print queue can't take goes to the host as a result. The host sets
 * printTrigger when its print status changes; the quantity is then sent again so the host checks
 * it against the new queue.
 */
class TagQuantityViewModel(private val printRepository: PrintTaskRepository) : ViewModel() {
    private var quantity: Int? = null
    private var capacityJob: Job? = null

    val printTrigger: MutableLiveData<Any> = MutableLiveData()
    val resultLiveData: LiveData<QuadaTia> = SingleLiveEvent<QuadaTia>()
    val quantityLiveData: LiveData<Int> = MutableLiveData()

    private val triggerObserver = Observer<Any> { (quantityLiveData as MutableLiveData<Int>).value = quantity }

    init {
        printTrigger.observeForever(triggerObserver)
    }

    fun onQuantityEntered(text: String) {
        val entered = text.trim().toIntOrNull()
        quantity = entered
        (quantityLiveData as MutableLiveData<Int>).value = entered
        capacityJob?.cancel()
        if (entered == null) return
        capacityJob = viewModelScope.launch {
            val result = printRepository.getQueueCapacity(entered)
            if (result !is QuadaTia.AllowedQuadaTia) {
                (resultLiveData as SingleLiveEvent<QuadaTia>).postValue(result)
            }
        }
    }

    override fun onCleared() {
        printTrigger.removeObserver(triggerObserver)
    }
}
