/*
 * Value holder for one log row: title, optional body, footer, status icon id, optional message and
 * log type. Equality, hashing and toString use all six fields, so two models built from the same
 * TaskLog data compare equal.
 */
package app.log;

import kotlin.jvm.internal.Intrinsics;

import app.task2.TaskLogType;

public final class LogItemModel {
    private final String title;
    private final String body;
    private final String footer;
    /**
     * Icon id chosen by LogItemMapper from the log type, for example ActionIcons.ERROR_ICON for
     * ERROR.
     */
    private final int statusImageId;
    private final String message;
    private final TaskLogType type;

    public LogItemModel(String title, String body, String footer, int statusImageId, String message, TaskLogType type) {
        // Only title, footer and type are checked; body and message may be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(footer, "footer");
        Intrinsics.checkNotNullParameter(type, "type");
        this.title = title;
        this.body = body;
        this.footer = footer;
        this.statusImageId = statusImageId;
        this.message = message;
        this.type = type;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getFooter() {
        return this.footer;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getStatusImageId() {
        return this.statusImageId;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof LogItemModel)) {
            return false;
        } else {
            LogItemModel that = (LogItemModel)other;
            if(!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if(!Intrinsics.areEqual(this.body, that.body)) {
                return false;
            } else if(!Intrinsics.areEqual(this.footer, that.footer)) {
                return false;
            } else if(this.statusImageId != that.statusImageId) {
                return false;
            } else if(!Intrinsics.areEqual(this.message, that.message)) {
                return false;
            } else {
                // TaskLogType is an enum, so comparing references is enough.
                return this.type == that.type;
            }
        }
    }

    public final TaskLogType getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        int titleHash = this.title.hashCode() * 31;
        String nullableField = this.body;
        // A null body contributes 0 instead of throwing, consistent with equals treating two null
        // bodies as equal.
        int result = titleHash + (nullableField == null?0:nullableField.hashCode());
        result = (result * 31 + this.footer.hashCode()) * 31 + Integer.hashCode(this.statusImageId);
        nullableField = this.message;
        // Message gets the same null handling; type comes last, following the field order equals
        // uses.
        return (result * 31 + (nullableField == null?0:nullableField.hashCode())) * 31 + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "LogItemModel(title=" + this.title + ", body=" + this.body + ", footer=" + this.footer + ", statusImageId=" + this.statusImageId + ", message=" + this.message + ", type=" + this.type + ")";
    }
}
