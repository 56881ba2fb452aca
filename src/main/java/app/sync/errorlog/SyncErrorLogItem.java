/*
 * Immutable value holding one error log entry for display, with equality, hashing and text output
 * over its four fields.
 */
package app.sync.errorlog;

import kotlin.jvm.internal.Intrinsics;

public final class SyncErrorLogItem {

    /**
     * Title and date must be non-null or the Kotlin check throws; message and body may be null.
     */
    public SyncErrorLogItem(String title, String message, String body, String date) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(date, "date");

        this.title = title;
        this.message = message;
        this.body = body;
        this.date = date;
    }

    private final String title;

    public final String getTitle() {
        return this.title;
    }

    private final String message;

    public final String getMessage() {
        return this.message;
    }

    private final String body;

    public final String getBody() {
        return this.body;
    }

    private final String date;

    public final String getDate() {
        return this.date;
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof SyncErrorLogItem)) {
            return false;
        }

        SyncErrorLogItem other = (SyncErrorLogItem)object;

        // Intrinsics.areEqual treats two nulls as equal, so two items that both lack a message or
        // body still compare equal.
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        else if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        else if (!Intrinsics.areEqual(this.body, other.body)) {
            return false;
        }
        else if (!Intrinsics.areEqual(this.date, other.date)) {
            return false;
        }

        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Title and date are hashed directly because the constructor rejects null for them, while
        // a null message or body adds 0. For example, with both null the result is title hash
        // times 31 cubed plus the date hash.
        int result = this.title.hashCode();

        result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
        result = result * 31 + (this.body != null ? this.body.hashCode() : 0);
        result = result * 31 + this.date.hashCode();

        return result;
    }

    @Override // java.lang.Object
    public String toString() {
        return "SyncErrorLogListModel(title=" + this.title + ", message=" + this.message + ", body=" + this.body + ", date=" + this.date + ")";
    }
}
