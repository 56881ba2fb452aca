/*
 * Monitor that additionally exposes a status value of type D_2.
 */
package app.connectivity;

import androidx.lifecycle.D_2;

import monitor.Monitor;

public interface ConnectionStatusSource extends Monitor {
    D_2 getStatus();
}
