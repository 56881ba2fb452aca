/*
 * Turns a TaskLog into the LogItemModel shown in the log list, copying its text fields and type
 * and picking a status icon from that type.
 */
package app.log;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ActionIcons;

import app.task2.TaskLog;
import app.task2.TaskLogType;

import kotlin.NoWhenBranchMatchedException;

public final class LogItemMapper {
    private final int toStatusImageId(TaskLogType logType) {
        switch (logType) {
            case SENT: {
                return ActionIcons.SENT_ICON;
            }
            case ERROR: {
                return ActionIcons.ERROR_ICON;
            }
            case FATAL: {
                return ActionIcons.FATAL_ICON;
            }
            // Any type other than SENT, ERROR or FATAL throws instead of falling back to some
            // icon.
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    public final LogItemModel toLogItem(TaskLog taskLog) {
        Intrinsics.checkNotNullParameter(taskLog, "taskLog");
        // Every argument is read straight from taskLog; only the icon id is derived.
        return new LogItemModel(taskLog.getTitle(), taskLog.getBody(), taskLog.getFooter(), this.toStatusImageId(taskLog.getLogType()), taskLog.getMessage(), taskLog.getLogType());
    }
}
