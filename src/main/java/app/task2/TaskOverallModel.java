/*
 * Summarises a group of tasks as one TaskStatus and a task count. The state is required non-null,
 * the count accepts any int, and equals, hashCode and toString cover both fields.
 */
package app.task2;

import kotlin.jvm.internal.Intrinsics;

public final class TaskOverallModel {
    private final TaskStatus overallState;
    private final int taskCount;

    public TaskOverallModel(TaskStatus overallState, int taskCount) {
        Intrinsics.checkNotNullParameter(overallState, "overallState");
        this.overallState = overallState;
        this.taskCount = taskCount;
    }

    public final TaskStatus getOverallState() {
        return overallState;
    }

    public final int getTaskCount() {
        return taskCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskOverallModel)) {
            return false;
        }
        TaskOverallModel other = (TaskOverallModel) o;
        // Delegates to TaskStatus equality: Running compares text and arg, while the singleton
        // states compare by identity.
        if (!Intrinsics.areEqual(overallState, other.overallState)) {
            return false;
        }
        if (this.taskCount != other.taskCount) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The singleton states use Object.hashCode, so the same state and count can hash
        // differently between runs of the program.
        return overallState.hashCode() * 31 + Integer.hashCode(taskCount);
    }

    @Override
    public String toString() {
        TaskStatus overallState = this.overallState;
        int taskCount = this.taskCount;
        return "TaskOverallModel(overallState=" + overallState + ", taskCount=" + taskCount + ")";
    }
}
