/*
 * Row status; the mapper folds pending and running task states into RUNNING.
 */
package com.galneto.retail.dravavex.status.synchronization.list

enum class TaskItemStatus {
    RUNNING,
    FAILED,
    FINISHED
}
