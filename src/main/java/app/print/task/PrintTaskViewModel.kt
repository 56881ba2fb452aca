/*
 * Presents the print task with id printJobId to the UI and lets the UI pause, resume or cancel it.
 * release() starts two collectors on the repository's task flow. One combines the task with
 * printer status and publishes printTask. The other publishes the item count, the identifier and
 * whether any job is still pending. pausePrint and publishPrintJobs read printTask.value, so they
 * do nothing until the combined flow has emitted once.
 */
package app.print.task

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import zalmevio.PrintModelMapper
import app.print3.PrintQueue
import app.printer4.PrinterStatus2
import app.printtask.PrintTaskRepository
import app.settings2.SettingsRepository
import com.galneto.retail.domain.print.model.PrintJobModel
import com.galneto.retail.domain.print.model.PrintTaskModel
import com.galneto.retail.domain.settings.model.Settings
import app.itemcount.ItemCountModel
import app.resources.ColorIds
import io.Logger
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

class PrintTaskViewModel(
    private val printerStatus: StateFlow<PrinterStatus2>,
    private val printRepository: PrintTaskRepository,
    settingsRepository: SettingsRepository,
    private val printJobId: Long,
    private val printerConnector: PrintQueue,
) : BaseViewModel() {
    val input: LiveData<String> = MutableLiveData()
    val hasActiveJobs: LiveData<Boolean> = MutableLiveData()

    val remainingQuantity: LiveData<Int> = SingleLiveEvent()
    val completed: LiveData<Unit> = SingleLiveEvent()
    val printTask: LiveData<PrintTaskModel> = MutableLiveData()

    val previewEnabled = settingsRepository.getSettingValue(Settings.IsPrintPreviewEnabled)

    val printJobs: LiveData<PrintJobModel> = SingleLiveEvent()
    val itemCount: LiveData<ItemCountModel> = MutableLiveData()

    private fun updateRemainingQuantity(printTask: PrintTaskModel) {
        // A job that is already printing is not counted as remaining. For example, pendingQuantity
        // 5 with two PRINTING jobs posts 3. A delta of 0 or below posts nothing.
        val printingJobs = printTask.jobs.count { it.status == PrintJobModel.JobStatus.PRINTING }
        val delta = printTask.pendingQuantity - printingJobs

        if (delta > 0) (remainingQuantity as SingleLiveEvent<Int>).value = delta
    }

    fun pausePrint() {
        viewModelScope.launch {
            printRepository.setTaskStatus(printJobId, PrintTaskModel.PrintStatus.PAUSED)

            // The status write has finished before this point. The task read here is the last one
            // published, and while none has been published the rest is skipped.
            printTask.value?.also { printTask ->
                if (printTask.completedQuantity == 0) {
                    (completed as SingleLiveEvent<Unit>).setNullValue()
                } else {
                    // When completedQuantity is negative, check throws IllegalStateException
                    // inside the launched coroutine.
                    check(printTask.completedQuantity > 0) { "completedQuantity must be larger than 0" }
                    updateRemainingQuantity(printTask)
                }
            }
        }
    }

    fun cancelPrint() {
        viewModelScope.launch {
            printRepository.cancelPrintTask(printJobId)
            // The queue is refreshed only after the repository has finished cancelling.
            printerConnector.refresh()
        }
    }

    fun resumePrint() {
        viewModelScope.launch {
            printRepository.setTaskStatus(printJobId, PrintTaskModel.PrintStatus.PRINTING)
            printerConnector.refresh()
        }
    }

    fun publishPrintJobs() {
        viewModelScope.launch {
            printTask.value?.also { printTask ->
                printTask.jobs.lastOrNull()?.let { (printJobs as SingleLiveEvent<PrintJobModel>).value = it }
            }
        }
    }

    private fun updateTask(task: PrintTaskModel, printerStatus: PrinterStatus2) {
        // Final task states are kept; otherwise a pausing printer state pauses the task
        val taskStatus =
            if (task.status in PrintTaskRepository.finalTaskStatuses) {
                task.status
            } else if (printerStatus in PrinterStatus2.Companion.unavailableStates()) {
                PrintTaskModel.PrintStatus.PAUSED
            } else {
                task.status
            }

        // The task object emitted by the repository is changed in place before it is published.
        task.status = taskStatus
        Logger.info("print task updated to $task")
        (printTask as MutableLiveData<PrintTaskModel>).value = task
    }

    override fun release() {
        viewModelScope.launch {
            // combine emits only after both flows have emitted once, and then again on every later
            // emission from either flow. collect() has no body because it only drives updateTask.
            combine(printRepository.observeTask(printJobId), printerStatus) { task, printerStatus ->
                updateTask(task, printerStatus)
            }
                .collect()
        }

        viewModelScope.launch {
            // This is a second, separate subscription to observeTask, so each call to release()
            // launches more collectors.
            printRepository.observeTask(printJobId).collect { printTask ->
                val printProgress = PrintModelMapper.INSTANCE.toProgress(printTask)
                (itemCount as MutableLiveData<ItemCountModel>).value =
                    ItemCountModel(
                        printProgress.completed,
                        printProgress.totalCount, ColorIds.defaultQuantityColor
                    )

                (this@PrintTaskViewModel.input as MutableLiveData<String>).value = printTask.identifier
                (hasActiveJobs as MutableLiveData<Boolean>).value =
                    printTask.jobs.any { it.status in PrintJobModel.pendingStatuses }
            }
        }
    }

    /**
     * Throws IllegalStateException until the task collector has set input.
     */
    fun requireInput(): String = checkNotNull(input.value) { "Input not set yet!" }
}
