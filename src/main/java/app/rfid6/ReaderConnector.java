/*
 * Keeps one ReaderConnectionManager per process behind a lazily created singleton built from the
 * application context, and turns the manager's stream of ReaderProviders into one LiveData of
 * reader state.
 */
package app.rfid6;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.Set;

/**
 * This class is used for connecting to and checking the RFID reader (if any is set)
 */
public final class ReaderConnector {

    public static final Companion Companion = new Companion();
    private static ReaderConnector instance;

    private final ReaderConnectionManager connector;
    private ReaderConnector(Context context) {
        this.connector = new ReaderConnectionManager(context);
    }

    /**
     * Locks the class while Companion.getInstance locks the Companion object; creation happens
     * only inside the latter, so one instance results.
     */
    public static final synchronized ReaderConnector getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final Set getExemptActivities() {
        return Companion.getExemptActivities();
    }

    public final LiveData getConnectionStates() {
        LiveData connectionStates = this.connector.getConnectionStates();
        // switchMap drops the previous provider's state LiveData whenever a new provider arrives,
        // so observers follow the latest published handle.
        return Transformations.switchMap(connectionStates, ConnectorStateMapper.INSTANCE);
    }

    public final ReaderConnectionManager getConnector() {
        return this.connector;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Obtains an instance
         */
        public final synchronized ReaderConnector getInstance(Context context) {
            if (ReaderConnector.instance == null) {
                Context applicationContext = context.getApplicationContext();
                ReaderConnector.instance = new ReaderConnector(applicationContext);
            }
            return ReaderConnector.instance;
        }

        public final Set getExemptActivities() {
            // The same registry onActivityResumed reads to decide whether leaving the app keeps
            // the service running for a firmware check.
            return ActivityRegistry.getActivities();
        }
    }
}
