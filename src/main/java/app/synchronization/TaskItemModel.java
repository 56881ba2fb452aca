/*
 * Immutable value holding a task item's status, title id, image id and type, with equality and
 * hashing over all four fields. status is read only by equals, hashCode and toString.
 */
package app.synchronization;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType;

public final class TaskItemModel {
    private final TaskStatus status;
    private final int titleId;
    private final int imageId;
    private final TaskItemType type;

    /**
     * Both object fields must be non-null, which checkNotNullParameter enforces here. titleId and
     * imageId are stored unchecked, so any int is accepted.
     */
    public TaskItemModel(TaskStatus status, int titleId, int imageId, TaskItemType taskItemType) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(taskItemType, "type");
        this.status = status;
        this.titleId = titleId;
        this.imageId = imageId;
        this.type = taskItemType;
    }

    public final int getImageId() {
        return this.imageId;
    }

    public final int getTitleId() {
        return this.titleId;
    }

    public final TaskItemType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TaskItemModel)) {
            return false;
        }
        object = (TaskItemModel)object;
        // status and type are enums, so identity comparison here is the same as value comparison.
        if (this.status != ((TaskItemModel)object).status) {
            return false;
        }
        if (this.titleId != ((TaskItemModel)object).titleId) {
            return false;
        }
        if (this.imageId != ((TaskItemModel)object).imageId) {
            return false;
        }
        return this.type == ((TaskItemModel)object).type;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, over the same fields equals
        // compares, so equal models hash alike. The non-null checks in the constructor mean status
        // and type cannot be null here.
        return ((this.status.hashCode() * 31 + Integer.hashCode(this.titleId)) * 31 + Integer.hashCode(this.imageId)) * 31 + this.type.hashCode();
    }

    @Override
    public String toString() {
        TaskStatus taskStatus = this.status;
        int titleId = this.titleId;
        int imageId = this.imageId;
        TaskItemType taskItemType = this.type;
        return "TaskItemModel(status=" + taskStatus + ", titleId=" + titleId + ", imageId=" + imageId + ", type=" + taskItemType + ")";
    }
}
