/*
 * Starts and stops a reader and exposes its status and error as LiveData.
 */
package app.alerts;

import androidx.lifecycle.LiveData;

public interface ReaderController {
    boolean isRunning();

    void stop();

    LiveData getStatus();

    LiveData getError();

    void start();
}
