/*
 * Combines the live status of a fixed set of sync tasks into aggregate LiveData streams, and
 * routes per-type queries and actions to the matching task. The aggregate getters each build a
 * fresh MediatorLiveData that subscribes to every relevant task's status. Each one keeps its own
 * map from TaskType to the latest state, and recomputes the combined value on every emission. The
 * lookup methods find a task by its TaskType and delegate to it.
 */
package com.galneto.retail.domain.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import app.sync.SyncErrorLogModel
import com.galneto.retail.domain.sync.model.OverallSyncStatus
import com.galneto.retail.domain.sync.model.TaskListItem
import app.task2.TaskLog
import com.galneto.retail.domain.sync.model.TaskOverallModel
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.domain.sync.model.TaskStatusModel
import app.task2.TaskType

/**
 * The task list is fixed at construction; nothing in this class adds or removes tasks, so every
 * lookup and aggregate works on the same set.
 */
class SyncRepository(syncTaskList: List<SyncTask>) {

    private val syncTasks: List<SyncTask> = syncTaskList

    /**
     * Keeps only the tasks whose overallType equals the argument, in their original order. Because
     * the when is exhaustive over TaskOverallType, a new constant will not compile until it gets a
     * branch here.
     */
    private fun filterByOverallType(taskOverallType: TaskOverallType): List<SyncTask> {
        return when (taskOverallType) {
            TaskOverallType.UPLOAD -> syncTasks.filter { it.overallType == TaskOverallType.UPLOAD }
            TaskOverallType.DOWNLOAD -> syncTasks.filter { it.overallType == TaskOverallType.DOWNLOAD }
        }
    }

    // Posts the first matching state in order: failed, running, pending, finished.
    internal fun updateOverallStatus(
        taskStateMap: HashMap<TaskType, TaskState>,
        overallStatus: MediatorLiveData<TaskOverallModel>,
        taskCount: Int
    ) {
        // The branch order sets the precedence. For example, {A: Finished, B: Running, C: Failed}
        // posts Failed, and {A: Finished, B: Pending} posts Pending. If no map value matches any
        // of the four states, nothing is posted. postValue delivers asynchronously on the main
        // thread.
        when {
            taskStateMap.values.any { it == TaskState.Failed } -> {
                overallStatus.postValue(
                    buildOverallModel(
                        taskCount = taskCount,
                        state = TaskState.Failed
                    )
                )
            }
            taskStateMap.values.any { it is TaskState.Running } -> {
                overallStatus.postValue(
                    buildOverallModel(
                        taskCount = taskCount,
                        state = TaskState.Running()
                    )
                )
            }
            taskStateMap.values.any { it == TaskState.Pending } -> {
                overallStatus.postValue(
                    buildOverallModel(
                        taskCount = taskCount,
                        state = TaskState.Pending
                    )
                )
            }
            taskStateMap.values.any { it == TaskState.Finished } -> {
                overallStatus.postValue(
                    buildOverallModel(
                        taskCount = taskCount,
                        state = TaskState.Finished
                    )
                )
            }
        }
    }

    fun getOverallSyncStatus(taskOverallType: TaskOverallType): LiveData<TaskOverallModel> {
        // The map and mediator are local to this call, so every caller gets an independent
        // aggregate. The map only holds tasks that have emitted at least once.
        val taskStateMap = HashMap<TaskType, TaskState>()
        val overallStatus = MediatorLiveData<TaskOverallModel>()

        val filteredTasks = filterByOverallType(taskOverallType)
        filteredTasks.forEach { task ->
            overallStatus.addSource(task.status) { taskStatusModel ->
                taskStateMap[task.type] = taskStatusModel.state
                // taskCount is the number of filtered tasks, not the number seen so far. With
                // three download tasks where only one has emitted Finished, the posted model
                // carries Finished with a count of 3.
                updateOverallStatus(
                    taskStateMap,
                    overallStatus,
                    filteredTasks.size
                )
            }
        }

        // Suppresses a model that equals the last emitted one. The mediator only observes its
        // sources while the returned LiveData has an active observer.
        return overallStatus.distinctUntilChanged()
    }

    val overallSyncStatus: LiveData<OverallSyncStatus>
        get() {
            // This getter builds a new map and mediator on each access, so observers of separate
            // accesses do not share state.
            val statusMap = HashMap<TaskType, TaskState>()
            val result: MediatorLiveData<OverallSyncStatus> = MediatorLiveData()

            syncTasks.forEach { task ->
                result.addSource(task.status) { stat ->
                    statusMap[task.type] = stat.state

                    val failed = statusMap.values.any { it == TaskState.Failed }
                    // Unlike updateOverallStatus, Pending is folded into RUNNING here rather than
                    // reported separately.
                    val running =
                        statusMap.values.any { it == TaskState.Pending || it is TaskState.Running }

                    when {
                        // Failed wins over everything else. If there is no failure and nothing is
                        // pending or running, the result is FINISHED. For example, {A: Finished,
                        // B: Pending} gives RUNNING, and {A: Finished} gives FINISHED.
                        failed -> {
                            result.postValue(OverallSyncStatus.FAILED)
                        }
                        running -> {
                            result.postValue(OverallSyncStatus.RUNNING)
                        }
                        else -> {
                            result.postValue(OverallSyncStatus.FINISHED)
                        }
                    }
                }
            }
            return result.distinctUntilChanged()
        }

    /**
     * Wraps each filtered task's status LiveData as it is, without observing it, and keeps the
     * filter order.
     */
    fun getSyncListStatus(taskOverallType: TaskOverallType): List<TaskListItem> {
        val taskList = mutableListOf<TaskListItem>()
        val filteredTasks = filterByOverallType(taskOverallType)

        filteredTasks.forEach { task ->
            taskList.add(
                TaskListItem(
                    statusModel = task.status,
                    type = task.type
                )
            )
        }

        return taskList
    }

    fun getTaskSyncStatus(taskType: TaskType): LiveData<TaskStatusModel> {
        // Lookups take the first task with a matching type, so a duplicate type hides later tasks.
        // A type with no task throws IllegalArgumentException, and the methods below follow the
        // same rule.
        val task = syncTasks.firstOrNull { it.type == taskType }
            ?: throw IllegalArgumentException("Task with the given type does not exist")
        return task.status
    }

    fun isCapableOfShowErrorLog(taskType: TaskType): SyncTask.SyncLogAvailability {
        val task = syncTasks.firstOrNull { it.type == taskType }
            ?: throw IllegalArgumentException("Task with the given type does not exist")
        return task.isCapableOfShowErrorLog()
    }

    fun isCapableOfShowLog(taskType: TaskType): Boolean {
        val task = syncTasks.firstOrNull { it.type == taskType }
            ?: throw IllegalArgumentException("Task with the given type does not exist")
        return task.isCapableOfShowLog()
    }

    fun isCapableOfSyncNow(taskType: TaskType): Boolean {
        val task = syncTasks.firstOrNull { it.type == taskType }
            ?: throw IllegalArgumentException("Task with the given type does not exist")
        return task.isCapableOfSyncNow()
    }

    fun getSyncLog(taskType: TaskType): LiveData<List<SyncErrorLogModel>> {
        val task = syncTasks.firstOrNull { it.type == taskType }
            ?: throw IllegalArgumentException("Task with the given type does not exist")
        return task.syncLog
    }

    /**
     * Delegates to the task's syncNow after the same type lookup, so an unknown type throws before
     * anything runs.
     */
    fun restartSync(taskType: TaskType) {
        val task = syncTasks.firstOrNull { it.type == taskType }
            ?: throw IllegalArgumentException("Task with the given type does not exist")
        task.syncNow()
    }

    fun getTaskLog(taskType: TaskType): LiveData<List<TaskLog>> {
        val task = syncTasks.firstOrNull { it.type == taskType }
            ?: throw IllegalArgumentException("Task with the given type does not exist")
        return task.taskLog
    }

    fun stop() {
        // Calls clear on every task. Mediators already returned by the aggregate getters keep
        // their sources attached.
        syncTasks.forEach { it.clear() }
    }

    fun getOverallTaskType(taskType: TaskType): TaskOverallType {
        val task = syncTasks.firstOrNull { it.type == taskType }
            ?: throw IllegalArgumentException("Task with the given type does not exist")
        return task.overallType
    }

    /**
     * Arguments are passed positionally as state first, then count.
     */
    private fun buildOverallModel(taskCount: Int, state: TaskState): TaskOverallModel {
        return TaskOverallModel(
            state,
            taskCount
        )
    }

}
