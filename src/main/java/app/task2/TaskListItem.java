/*
 * Pairs a task's TaskType with a LiveData holding its status, and both are required non-null.
 * equals, hashCode and toString combine the two fields.
 */
package app.task2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

public final class TaskListItem {
    /**
     * Raw LiveData with no type argument, so the type of its value is not checked here.
     */
    private final LiveData statusModel;
    private final TaskType type;

    public TaskListItem(LiveData statusModel, TaskType type) {
        Intrinsics.checkNotNullParameter(statusModel, "statusModel");
        Intrinsics.checkNotNullParameter(type, "type");
        this.statusModel = statusModel;
        this.type = type;
    }

    public final LiveData getStatusModel() {
        return statusModel;
    }

    public final TaskType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskListItem)) {
            return false;
        }
        TaskListItem other = (TaskListItem) o;
        if (!Intrinsics.areEqual(statusModel, other.statusModel)) {
            return false;
        }
        // TaskType is an enum, so reference comparison decides equality.
        if (this.type != other.type) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are non-null after construction, so no null guard is needed here.
        return statusModel.hashCode() * 31 + type.hashCode();
    }

    @Override
    public String toString() {
        LiveData statusModel = this.statusModel;
        TaskType type = this.type;
        return "TaskListItem(statusModel=" + statusModel + ", type=" + type + ")";
    }
}
