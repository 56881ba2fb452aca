/*
 * Immutable display model of one sync error: task tag, title, error message, stack trace and a
 * preformatted timestamp string. errorMessage and stackTrace may be null, while hashCode needs the
 * other three to be non-null. Models read from storage carry the text TimestampFormatter produced.
 */
package app.sync;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SyncErrorLogModel {
  /**
   * May be null; the mapper's toEntity stores null as "-".
   */
  private final String errorMessage;
  /**
   * May be null; hashCode counts it as 0 in that case.
   */
  private final String stackTrace;
  private final String taskTag;
  /**
   * Display text rather than epoch millis; SyncErrorLogModelUtils.toEpochMillis parses it back.
   */
  private final String timestamp;
  private final String title;

  public SyncErrorLogModel(String taskTag, String title, String errorMessage, String stackTrace, String timestamp) {
    this.taskTag = taskTag;
    this.title = title;
    this.errorMessage = errorMessage;
    this.stackTrace = stackTrace;
    this.timestamp = timestamp;
  }

  /**
   * A model to log: the time is set when it is stored, so it has no display text yet.
   */
  public SyncErrorLogModel(String taskTag, String title, String errorMessage, String stackTrace) {
    this(taskTag, title, errorMessage, stackTrace, "");
  }

  public final String getErrorMessage() {
    return this.errorMessage;
  }

  public final String getStackTrace() {
    return this.stackTrace;
  }

  public final String getTaskTag() {
    return this.taskTag;
  }

  public final String getTimestamp() {
    return this.timestamp;
  }

  public final String getTitle() {
    return this.title;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof SyncErrorLogModel)) {
      return false;
    }
    SyncErrorLogModel that = (SyncErrorLogModel) object;
    if (!Intrinsics.areEqual(this.taskTag, that.taskTag)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.title, that.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.errorMessage, that.errorMessage)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.stackTrace, that.stackTrace)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.timestamp, that.timestamp)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // taskTag, title and timestamp are dereferenced here, so they must be non-null. The two
    // nullable fields hash as 0 when null.
    int hash = ((this.taskTag.hashCode() * 31) + this.title.hashCode()) * 31;
    String errorMessage = this.errorMessage;
    int stackTraceHash = 0;
    int hashWithMessage = (hash + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
    String stackTrace = this.stackTrace;
    if (stackTrace != null) {
      stackTraceHash = stackTrace.hashCode();
    }
    return (hashWithMessage + stackTraceHash) * 31 + this.timestamp.hashCode();
  }

  @Override
  public String toString() {
    return "SyncErrorLogModel(taskTag=" + this.taskTag + ", title=" + this.title + ", errorMessage=" + this.errorMessage + ", stackTrace=" + this.stackTrace + ", timestamp=" + this.timestamp + ")";
  }

  // Uses an empty timestamp when bit 16 is set in defaultsMask.
  public SyncErrorLogModel(String taskTag, String title, String errorMessage, String stackTrace, String timestamp, int defaultsMask, DefaultConstructorMarker constructorMarker) {
    // With mask 16 the timestamp is empty whatever value was passed; a mask without bit 16 keeps
    // the given value.
    this(taskTag, title, errorMessage, stackTrace, (defaultsMask & 16) != 0 ? "" : timestamp);
  }
}
