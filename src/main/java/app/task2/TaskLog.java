/*
 * Holds one log entry for a task: a required title, footer and TaskLogType, plus a body and
 * message that may be null. A second constructor takes a bit mask and replaces body or message
 * with null before delegating to the first. equals, hashCode and toString cover all five fields.
 */
package app.task2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TaskLog {
    private final String body;
    private final String footer;
    private final TaskLogType logType;
    private final String message;
    private final String title;

    /**
     * Title, footer and logType are null-checked, while body and message are accepted as null.
     */
    public TaskLog(String title, String body, String footer, String message, TaskLogType logType) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(footer, "footer");
        Intrinsics.checkNotNullParameter(logType, "logType");
        this.title = title;
        this.body = body;
        this.footer = footer;
        this.message = message;
        this.logType = logType;
    }

    // Uses null for body and message when their bits are set in mask
    public TaskLog(String title, String body, String footer, String message, TaskLogType logType, int mask, DefaultConstructorMarker marker) {
        // Only bits 2 and 8 are read, and marker is ignored. For example, mask 10 (2 + 8) nulls
        // both body and message, mask 2 nulls only the body, and mask 1 or 4 leaves both as
        // passed.
        this(title, (mask & 2) != 0 ? null : body, footer, (mask & 8) != 0 ? null : message, logType);
    }

    public final String getFooter() {
        return footer;
    }

    public final TaskLogType getLogType() {
        return logType;
    }

    public final String getTitle() {
        return title;
    }

    public final String getBody() {
        return body;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskLog)) {
            return false;
        }
        TaskLog other = (TaskLog) o;
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(body, other.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(footer, other.footer)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, other.message)) {
            return false;
        }
        // Enum field, so reference comparison decides equality.
        if (this.logType != other.logType) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = title.hashCode() * 31;
        String body = this.body;
        int result = hashCode + (body == null ? 0 : body.hashCode());
        // Body and message each contribute 0 when null, so the fold has the same shape whether or
        // not they are set.
        int result2 = ((result * 31 + footer.hashCode()) * 31) + (this.message != null ? message.hashCode() : 0);
        return result2 * 31 + logType.hashCode();
    }

    @Override
    public String toString() {
        String title = this.title;
        String body = this.body;
        String footer = this.footer;
        String message = this.message;
        TaskLogType logType = this.logType;
        return "TaskLog(title=" + title + ", body=" + body + ", footer=" + footer + ", message=" + message + ", logType=" + logType + ")";
    }
}
