/*
 * Turns a sync error log model into a display item, copying its title, error message, stack trace
 * and timestamp into the item's title, message, body and date.
 */
package app.sync.errorlog;

import kotlin.jvm.internal.Intrinsics;

import app.sync.SyncErrorLogModel;

public final class ErrorLogMapper {

    public static final ErrorLogMapper INSTANCE = new ErrorLogMapper();

    private ErrorLogMapper() {}

    public final SyncErrorLogItem map(SyncErrorLogModel errorLog) {
        Intrinsics.checkNotNullParameter(errorLog, "errorLog");

        return new SyncErrorLogItem(errorLog.getTitle(), errorLog.getErrorMessage(), errorLog.getStackTrace(), errorLog.getTimestamp());
    }
}
