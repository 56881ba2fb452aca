/*
 * Severity of a TaskLog entry: sent, error or fatal.
 */
package app.task2;

public enum TaskLogType {
    SENT,
    ERROR,
    FATAL
}
