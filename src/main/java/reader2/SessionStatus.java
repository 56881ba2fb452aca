/*
 * Session phases, declared in order Started, InProgress, then Complete.
 */
package reader2;

public enum SessionStatus {
    Started,
    InProgress,
    Complete
}
