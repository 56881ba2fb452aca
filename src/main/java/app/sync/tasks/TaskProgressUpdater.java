/*
 * Acts as the per-task callback for getStatusForType. Each status update of one task is stored
 * under its task type in a map shared with the other tasks of the same transfer type, and the
 * aggregator then recomputes and posts a TaskOverallModel over the whole map. The task count
 * passed along is the size of the filtered task list, not the number of map entries.
 */
package app.sync.tasks;

import kotlin.Unit;

import app.task2.TaskStatusModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MediatorLiveData;

import java.util.HashMap;
import java.util.List;

final class TaskProgressUpdater extends Lambda implements Function1 {
    final HashMap statuses;
    final SyncLogState syncTask;
    final SyncTaskAggregator aggregator;
    final MediatorLiveData liveData;
    final List taskList;

    TaskProgressUpdater(HashMap statuses, SyncLogState syncLogState, SyncTaskAggregator syncTaskAggregator, MediatorLiveData liveData, List taskList) {
        super(1);
        this.statuses = statuses;
        syncTask = syncLogState;
        aggregator = syncTaskAggregator;
        this.liveData = liveData;
        this.taskList = taskList;
    }

    public final void onProgressChanged(TaskStatusModel newStatus) {
        statuses.put(syncTask.getSyncLogSettings(), newStatus.getState());
        SyncTaskAggregator.publishStatus(aggregator, statuses, liveData, taskList.size());
    }

    @Override
    public Object invoke(Object newStatus) {
        onProgressChanged((TaskStatusModel) newStatus);
        return Unit.INSTANCE;
    }
}
