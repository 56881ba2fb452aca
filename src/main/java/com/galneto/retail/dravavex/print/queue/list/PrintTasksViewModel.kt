/*
 * Supplies the print task list for one UseCase. At construction it picks a repository flow for
 * that use case: finished tasks, ongoing tasks, or tasks in any PrintStatus. Inside release, each
 * emission is sorted with a comparator that also depends on the use case. The sorted tasks are
 * mapped through PrintTaskBuilder and published on tasks, while an empty emission publishes an
 * empty list and skips the mapper. titleRes gives the matching heading string, and postPrintTask
 * pushes one task out through printTaskEvents.
 */
package com.galneto.retail.dravavex.print.queue.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.print.queue.PrintTaskBuilder
import app.printtask.PrintTaskRepository
import app.resources.R
import com.galneto.retail.domain.print.model.PrintTaskModel
import printtask.PrintTask
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PrintTasksViewModel(
	printRepository: PrintTaskRepository,
	private val mapper: PrintTaskBuilder,
	private val useCase: PrintTasksFragment.UseCase
) :
	BaseViewModel() {

	/**
	 * Exposed as read-only LiveData, while postPrintTask casts it back to SingleLiveEvent to set a
	 * value.
	 */
	val printTaskEvents: LiveData<PrintTask> = SingleLiveEvent<PrintTask>()
		get() = field

	val tasks: LiveData<List<PrintTask>> = MutableLiveData<List<PrintTask>>()
		get() = field

	private val taskFlow = when (useCase) {
		PrintTasksFragment.UseCase.FINISHED -> {
			printRepository.observeFinishedTasks()
		}
		PrintTasksFragment.UseCase.ACTIVE -> {
			printRepository.observeOngoingTasks()
		}
		PrintTasksFragment.UseCase.ALL -> {
			// Spreading every PrintStatus value asks for tasks in any status.
			printRepository.observeTaskStatuses(*PrintTaskModel.PrintStatus.values())
		}
	}

	val titleRes: Int
		get() = when (useCase) {
			PrintTasksFragment.UseCase.FINISHED -> {
				R.string.print_queue_recently_finished
			}
			PrintTasksFragment.UseCase.ACTIVE -> {
				R.string.print_queue_now_printing
			}
			PrintTasksFragment.UseCase.ALL -> {
				R.string.print_queue_all_tasks
			}
		}

	fun postPrintTask(printTask: PrintTask) {
		(printTaskEvents as SingleLiveEvent<PrintTask>).value = printTask
	}

	override fun release() {
		taskFlow
			.onEach { tasks ->
				if (tasks.isEmpty()) {
					(this.tasks as MutableLiveData<List<PrintTask>>).value = emptyList()
				} else {
					// The ordering matches the flow chosen for taskFlow because both switch on the
					// same useCase.
					val sorted = when (useCase) {
						PrintTasksFragment.UseCase.FINISHED -> {
							tasks.sortedWith(FinishedTasksComparator())
						}
						PrintTasksFragment.UseCase.ACTIVE -> {
							tasks.sortedWith(ActiveTasksComparator())
						}
						PrintTasksFragment.UseCase.ALL -> {
							tasks.sortedWith(AllTasksComparator())
						}
					}

					(this.tasks as MutableLiveData<List<PrintTask>>).value = mapper.buildTasks(sorted)
				}

			}.launchIn(viewModelScope)
	}

	class ActiveTasksComparator : Comparator<PrintTaskModel> {
		/**
		 * Orders by createdDate with the oldest first, so tasks created at times 1, 3 and 2 come
		 * out as 1, 2, 3.
		 */
		override fun compare(p0: PrintTaskModel, p1: PrintTaskModel): Int {
			return compareValues(p0.createdDate, p1.createdDate)
		}
	}

	class FinishedTasksComparator : Comparator<PrintTaskModel> {
		override fun compare(p0: PrintTaskModel, p1: PrintTaskModel): Int {
			// Swapping the arguments sorts by lastUpdated with the newest first, so times 1, 3 and
			// 2 become 3, 2, 1.
			return compareValues(p1.lastUpdated, p0.lastUpdated)
		}
	}

	class AllTasksComparator : Comparator<PrintTaskModel> {
		override fun compare(p0: PrintTaskModel, p1: PrintTaskModel): Int {
			// Swapping the arguments sorts by createdDate with the newest first.
			return compareValues(p1.createdDate, p0.createdDate)
		}
	}
}
