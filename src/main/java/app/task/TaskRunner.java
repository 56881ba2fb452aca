/*
 * Contract for running a Task on a worker thread and returning its result.
 */
package app.task;

import androidx.annotation.WorkerThread;

public interface TaskRunner {
    @WorkerThread
    <T> T run(Task<T> task);

    interface Task<T> {
        @WorkerThread
        T execute();
    }
}
