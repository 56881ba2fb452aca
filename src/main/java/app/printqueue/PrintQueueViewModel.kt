package app.printqueue

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.dravavex.print.queue.widget.progress.model.PrintProgress
import com.galneto.retail.dravavex.widget.itemcount.model.ItemCountModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.lifecycle.BaseViewModel
import app.printtask.PrintTaskRepository

/**
 * Data model for backend [PrintTaskRepository] communication regarding print status.
 *
 * @property printerStatus LiveData with printer status info
 * @property printRepository Repository used to observe the print queue state
 */
class PrintQueueViewModel(
    val printerStatus: LiveData<*>,
    private val printRepository: PrintTaskRepository,
) : BaseViewModel() {
    /**
     * Exposed as read-only LiveData; only updateLiveData casts back to publish.
     */
    val itemCount: LiveData<ItemCountModel> = MutableLiveData(defaultItemCount)
    val progress: LiveData<PrintProgress> = MutableLiveData(defaultProgress)

    /**
     * Observe the queue state and publish changes
     */
    private fun observePrintModel() {
        // Each emitted count replaces both values; collection stops when viewModelScope is
        // cleared.
        printRepository.observeTaskCounts()
            .onEach { updateLiveData(PrintProgress(it.printedCount, it.totalCount)) }
            .launchIn(viewModelScope)
    }

    /**
     * Publish [PrintProgress] as an [ItemCountModel] for the view,
     * plus the progress itself
     */
    private fun updateLiveData(status: PrintProgress) {
        // Example: 3 of 10 printed publishes ItemCountModel(3, 10) and PrintProgress(3, 10).
        val itemCountModel = ItemCountModel(status.printed, status.total)
        (itemCount as MutableLiveData<ItemCountModel>).postValue(itemCountModel)
        (progress as MutableLiveData<PrintProgress>).postValue(status)
    }

    override fun release() {
        observePrintModel()
    }

    companion object {
        private val defaultItemCount = ItemCountModel(0)

        /**
         * A total of 1 makes the initial progress read 0 of 1 rather than 0 of 0.
         */
        private val defaultProgress = PrintProgress(0, 1)
    }
}
