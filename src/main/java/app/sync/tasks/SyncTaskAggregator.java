/*
 * Combines a fixed list of sync tasks into shared views and routes per-task queries by task type.
 * Two combined streams are built from each task's status LiveData. One reduces all tasks to a
 * single TaskRunState through OverallStatusUpdater. The other reduces the tasks of one transfer
 * direction to a TaskOverallModel through TaskProgressUpdater, which calls back into
 * postOverallStatus. In both, one MediatorLiveData listens to every task's status source, and the
 * callbacks share one status map per built stream. The remaining methods find the first task with
 * a given type and return one of its streams or flags, or forward a command to it.
 */
package app.sync.tasks;

import app.task2.TaskListItem;
import app.task2.TaskOverallModel;
import app.task2.TaskStatus;
import app.task2.TaskStatusModel;
import app.task2.TaskType;
import app.task2.TransferType;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class SyncTaskAggregator {
    /**
     * Never reassigned after construction. Every lookup and filter iterates it in its given order,
     * and its elements are treated as SyncLogState through casts.
     */
    private final List syncTasks;

    public SyncTaskAggregator(List syncTaskList) {
        super();
        Intrinsics.checkNotNullParameter(syncTaskList, "syncTaskList");
        syncTasks = syncTaskList;
    }

    /**
     * Static entry point that lets TaskProgressUpdater trigger the private aggregation for this
     * aggregator.
     */
    public static final void publishStatus(SyncTaskAggregator aggregator, HashMap statuses, MediatorLiveData liveData, int taskCount) {
        aggregator.postOverallStatus(statuses, liveData, taskCount);
    }

    private final TaskOverallModel toTaskStatus(int taskCount, TaskStatus taskStatus) {
        return new TaskOverallModel(taskStatus, taskCount);
    }

    /**
     * Builds a new list of the tasks whose transfer type equals the argument, keeping list order;
     * the list is empty when none match.
     */
    private final List tasksOfType(TransferType taskOverallType) {
        ArrayList filtered;
        switch (taskOverallType) {
            case UPLOAD: {
                filtered = new ArrayList();
                for (Object element : syncTasks) {
                    if (((SyncLogState) element).getSyncLogEvents() == TransferType.UPLOAD) {
                        filtered.add(element);
                    }
                }
                return filtered;
            }
            case DOWNLOAD: {
                filtered = new ArrayList();
                for (Object element : syncTasks) {
                    if (((SyncLogState) element).getSyncLogEvents() == TransferType.DOWNLOAD) {
                        filtered.add(element);
                    }
                }
                return filtered;
            }
            default: {
                // Any TransferType constant other than UPLOAD or DOWNLOAD ends here.
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    // Posts the first status found, checked in order: idle, running, cancelled, done.
    private final void postOverallStatus(HashMap statuses, MediatorLiveData liveData, int taskCount) {
        // The priority order means a single idle task outweighs any number of running ones: for
        // {A: Running, B: Idle} the idle state is posted. If no entry holds one of the four
        // checked states, the method returns without posting anything, so observers keep the
        // previous value.
        if (!statuses.isEmpty()) {
            for (Object entry : statuses.entrySet()) {
                if (Intrinsics.areEqual(((Map.Entry) entry).getValue(), TaskStatus.IdleState.instance)) {
                    liveData.postValue(toTaskStatus(taskCount, TaskStatus.IdleState.instance));
                    return;
                }
            }
        }
        if (!statuses.isEmpty()) {
            for (Object entry : statuses.entrySet()) {
                if (((Map.Entry) entry).getValue() instanceof TaskStatus.Running) {
                    // A new Running is posted, not the instance found in the map.
                    liveData.postValue(toTaskStatus(taskCount, new TaskStatus.Running(0, null, 3, null)));
                    return;
                }
            }
        }
        if (!statuses.isEmpty()) {
            for (Object entry : statuses.entrySet()) {
                if (Intrinsics.areEqual(((Map.Entry) entry).getValue(), TaskStatus.CancelledState.instance)) {
                    liveData.postValue(toTaskStatus(taskCount, TaskStatus.CancelledState.instance));
                    return;
                }
            }
        }
        if (!statuses.isEmpty()) {
            for (Object entry : statuses.entrySet()) {
                if (Intrinsics.areEqual(((Map.Entry) entry).getValue(), TaskStatus.DoneState.instance)) {
                    liveData.postValue(toTaskStatus(taskCount, TaskStatus.DoneState.instance));
                    return;
                }
            }
        }
    }

    /**
     * Each call builds a fresh map and mediator, so separate callers never share aggregation
     * state. The mediator only subscribes to the task sources while it has an active observer.
     * distinctUntilChanged drops a posted TaskRunState equal to the previous one, so observers see
     * only transitions.
     */
    public final LiveData getOverallStatus() {
        HashMap statuses = new HashMap();
        MediatorLiveData liveData = new MediatorLiveData();
        for (SyncLogState syncTask : (List<SyncLogState>) syncTasks) {
            LiveData statusSource = syncTask.getSyncLogStatus();
            OverallStatusUpdater updater = new OverallStatusUpdater(statuses, syncTask, liveData);
            // All updaters receive the same statuses map and mediator; the shared map is what lets
            // one task's update be judged against the others' latest states.
            liveData.addSource(statusSource, new CallbackObserver(updater));
        }
        return Transformations.distinctUntilChanged(liveData);
    }

    /**
     * Works like getOverallStatus but only over tasks of the given transfer type, and emits
     * TaskOverallModel values. With no matching task no source is added, and the returned LiveData
     * never emits.
     */
    public final LiveData getStatusForType(TransferType taskOverallType) {
        Intrinsics.checkNotNullParameter(taskOverallType, "taskOverallType");
        HashMap statuses = new HashMap();
        MediatorLiveData liveData = new MediatorLiveData();
        List taskList;
        taskList = tasksOfType(taskOverallType);
        for (SyncLogState syncTask : (List<SyncLogState>) taskList) {
            LiveData statusSource = syncTask.getSyncLogStatus();
            // The filtered list is passed so the posted task count is the number of tasks of this
            // type; for example, three upload tasks give a count of 3 even before any of them has
            // reported.
            TaskProgressUpdater updater = new TaskProgressUpdater(statuses, syncTask, this, liveData, taskList);
            liveData.addSource(statusSource, new CallbackObserver(updater));
        }
        return Transformations.distinctUntilChanged(liveData);
    }

    /**
     * Returns the transfer type of the first task whose type equals taskType; a later task with
     * the same type is never consulted.
     */
    public final TransferType getTaskOverallType(TaskType taskType) {
        Intrinsics.checkNotNullParameter(taskType, "taskType");
        SyncLogState syncTask = null;
        for (Object element : syncTasks) {
            if (((SyncLogState) element).getSyncLogSettings() == taskType) {
                syncTask = (SyncLogState) element;
                break;
            }
        }
        if (syncTask == null) {
            // An unknown type is a caller error; the same lookup and exception repeat in every
            // per-type method below.
            throw new IllegalArgumentException("Task with the given type does not exist");
        }
        return syncTask.getSyncLogEvents();
    }

    /**
     * Returns a new list pairing each matching task's status LiveData with its task type, in
     * task-list order.
     */
    public final List getTaskInfos(TransferType taskOverallType) {
        Intrinsics.checkNotNullParameter(taskOverallType, "taskOverallType");
        List taskInfos = new ArrayList();
        List tasks = tasksOfType(taskOverallType);
        for (SyncLogState syncTask : (List<SyncLogState>) tasks) {
            taskInfos.add(new TaskListItem(syncTask.getSyncLogStatus(), syncTask.getSyncLogSettings()));
        }
        return taskInfos;
    }

    /**
     * Hands back the matched task's own progress stream; nothing is combined or transformed here.
     */
    public final LiveData getTaskProgressData(TaskType taskType) {
        Intrinsics.checkNotNullParameter(taskType, "taskType");
        SyncLogState syncTask = null;
        for (Object element : syncTasks) {
            if (((SyncLogState) element).getSyncLogSettings() == taskType) {
                syncTask = (SyncLogState) element;
                break;
            }
        }
        if (syncTask == null) {
            throw new IllegalArgumentException("Task with the given type does not exist");
        }
        return syncTask.getSyncLogProgress();
    }

    public final LiveData getTaskResultData(TaskType taskType) {
        Intrinsics.checkNotNullParameter(taskType, "taskType");
        SyncLogState syncTask = null;
        for (Object element : syncTasks) {
            if (((SyncLogState) element).getSyncLogSettings() == taskType) {
                syncTask = (SyncLogState) element;
                break;
            }
        }
        if (syncTask == null) {
            throw new IllegalArgumentException("Task with the given type does not exist");
        }
        return syncTask.getSyncLogMessages();
    }

    public final LiveData<TaskStatusModel> getTaskStateData(TaskType taskType) {
        Intrinsics.checkNotNullParameter(taskType, "taskType");
        SyncLogState syncTask = null;
        for (Object element : syncTasks) {
            if (((SyncLogState) element).getSyncLogSettings() == taskType) {
                syncTask = (SyncLogState) element;
                break;
            }
        }
        if (syncTask == null) {
            throw new IllegalArgumentException("Task with the given type does not exist");
        }
        return syncTask.getSyncLogStatus();
    }

    public final SyncLogState.SyncLogAvailability getTaskErrorInfo(TaskType taskType) {
        Intrinsics.checkNotNullParameter(taskType, "taskType");
        SyncLogState syncTask = null;
        for (Object element : syncTasks) {
            if (((SyncLogState) element).getSyncLogSettings() == taskType) {
                syncTask = (SyncLogState) element;
                break;
            }
        }
        if (syncTask == null) {
            throw new IllegalArgumentException("Task with the given type does not exist");
        }
        return syncTask.getSyncLogAvailability();
    }

    /**
     * The result comes from the matched task's isSyncLogEnabled.
     */
    public final boolean isTaskPaused(TaskType taskType) {
        Intrinsics.checkNotNullParameter(taskType, "taskType");
        SyncLogState syncTask = null;
        for (Object element : syncTasks) {
            if (((SyncLogState) element).getSyncLogSettings() == taskType) {
                syncTask = (SyncLogState) element;
                break;
            }
        }
        if (syncTask == null) {
            throw new IllegalArgumentException("Task with the given type does not exist");
        }
        return syncTask.isSyncLogEnabled();
    }

    public final boolean isTaskActive(TaskType taskType) {
        Intrinsics.checkNotNullParameter(taskType, "taskType");
        SyncLogState syncTask = null;
        for (Object element : syncTasks) {
            if (((SyncLogState) element).getSyncLogSettings() == taskType) {
                syncTask = (SyncLogState) element;
                break;
            }
        }
        if (syncTask == null) {
            throw new IllegalArgumentException("Task with the given type does not exist");
        }
        return syncTask.isSyncLogActive();
    }

    /**
     * Only the matched task's onSyncStarted is called; other tasks are not touched.
     */
    public final void retryTask(TaskType taskType) {
        Intrinsics.checkNotNullParameter(taskType, "taskType");
        SyncLogState syncTask = null;
        for (Object element : syncTasks) {
            if (((SyncLogState) element).getSyncLogSettings() == taskType) {
                syncTask = (SyncLogState) element;
                break;
            }
        }
        if (syncTask == null) {
            throw new IllegalArgumentException("Task with the given type does not exist");
        }
        syncTask.onSyncStarted();
    }

    /**
     * Calls clear on every task in list order. The aggregator keeps its list, so the same tasks
     * can still be queried afterwards.
     */
    public final void clearTasks() {
        for (SyncLogState syncLogState : (List<SyncLogState>) syncTasks) {
            syncLogState.clear();
        }
    }
}
