/*
 * Twelve kinds of task, used as the type of each TaskListItem.
 */
package app.task2;

public enum TaskType {
    ARTICLES,
    EXPECTED_STOCK,
    SEARCH_LIST,
    MANAGED_SETTINGS,
    OUTGOING_SHIPMENTS,
    INCOMING_SHIPMENTS,
    TEAM_COUNT_MESSAGES,
    MOVE,
    DESTROY,
    PROGRAM,
    PRINT,
    OFFSITE
}
