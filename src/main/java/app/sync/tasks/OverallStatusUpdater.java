/*
 * Acts as the per-task callback behind the combined run-state stream. Each status update from one
 * sync task is written into a map shared by every task's callback, and the whole map is then
 * rescanned to post one aggregate TaskRunState. Because the map is shared and keyed by task type,
 * the posted state reflects the latest known state of every task that has reported so far.
 */
package app.sync.tasks;

import kotlin.Unit;

import app.task2.TaskRunState;
import app.task2.TaskStatus;
import app.task2.TaskStatusModel;
import app.task2.TaskType;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MediatorLiveData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class OverallStatusUpdater extends Lambda implements Function1 {
    final HashMap statuses;
    final SyncLogState syncTask;
    final MediatorLiveData liveData;

    OverallStatusUpdater(HashMap statuses, SyncLogState syncLogState, MediatorLiveData liveData) {
        super(1);
        this.statuses = statuses;
        syncTask = syncLogState;
        this.liveData = liveData;
    }

    // Any idle entry means failed; otherwise a cancelled or running entry means running.
    public final void onStatusChanged(TaskStatusModel newStatus) {
        boolean cancelled;
        // Keyed by the task's type, so a newer update replaces the older one for that type. Tasks
        // that have not yet emitted have no entry and do not affect the result.
        statuses.put(syncTask.getSyncLogSettings(), newStatus.getState());
        if (!statuses.isEmpty()) {
            Iterator iterator = statuses.entrySet().iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(((Map.Entry) iterator.next()).getValue(), TaskStatus.IdleState.instance)) {
                    liveData.postValue(TaskRunState.FAILED);
                    return;
                }
            }
        }
        if (!statuses.isEmpty()) {
            Iterator<Map.Entry<TaskType, TaskStatus>> iterator2 = statuses.entrySet().iterator();
            while (iterator2.hasNext()) {
                Map.Entry<TaskType, TaskStatus> entry = iterator2.next();
                cancelled = Intrinsics.areEqual(entry.getValue(), TaskStatus.CancelledState.instance);
                if (cancelled || entry.getValue() instanceof TaskStatus.Running) {
                    liveData.postValue(TaskRunState.RUNNING);
                    return;
                }
            }
        }
        // Reached only when no entry is idle, cancelled or running; for example, a map of {typeA:
        // DoneState, typeB: DoneState} posts FINISHED.
        liveData.postValue(TaskRunState.FINISHED);
    }

    @Override
    public Object invoke(Object newStatus) {
        onStatusChanged((TaskStatusModel) newStatus);
        return Unit.INSTANCE;
    }
}
