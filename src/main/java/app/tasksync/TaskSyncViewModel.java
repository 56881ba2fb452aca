/*
 * Exposes, as observable data, whether the sync task for one task item type is active, and lets
 * the UI retry that task. On every call the item type is mapped to a kind through the mapper, and
 * the aggregator is both queried and told to retry with that kind.
 */
package app.tasksync;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.synchronization.TaskItemMapper;
import app.sync.tasks.SyncTaskAggregator;
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType;

public final class TaskSyncViewModel extends ViewModel {
    private final TaskItemType taskItemType;
    private final TaskItemMapper taskListMapper;
    private final SyncTaskAggregator syncRepository;

    private final LiveData<Boolean> syncedState;

    public TaskSyncViewModel(TaskItemType taskItemType, TaskItemMapper taskListMapper, SyncTaskAggregator syncRepository) {
        Intrinsics.checkNotNullParameter(taskItemType, "taskItemType");
        Intrinsics.checkNotNullParameter(taskListMapper, "taskListMapper");
        Intrinsics.checkNotNullParameter(syncRepository, "syncRepository");
        this.taskItemType = taskItemType;
        this.taskListMapper = taskListMapper;
        this.syncRepository = syncRepository;
        // The active state is read when the view model is built, and updateSync posts the
        // current value again so observers see later changes.
        this.syncedState = new MutableLiveData<>(Boolean.valueOf(syncRepository.isTaskActive(taskListMapper.toItemKind(taskItemType))));
    }

    /**
     * Exposed as read-only LiveData; only updateSync writes to it.
     */
    public final LiveData<Boolean> getSyncedState() {
        return syncedState;
    }

    public final void updateSync() {
        // Retry is requested first, then the active state is read and posted. The cast is valid
        // because the constructor built a MutableLiveData. postValue delivers asynchronously on
        // the main thread, so if several posts happen before delivery, observers get only the
        // last.
        syncRepository.retryTask(taskListMapper.toItemKind(taskItemType));
        ((MutableLiveData<Boolean>) syncedState).postValue(Boolean.valueOf(syncRepository.isTaskActive(taskListMapper.toItemKind(taskItemType))));
    }
}
