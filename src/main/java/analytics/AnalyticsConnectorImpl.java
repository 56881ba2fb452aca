/*
 * Keeps one process-wide connector that wraps a measurement object built from an Android context,
 * holds a map of listener wrappers keyed by origin, and passes events on to the wrapped object.
 * getInstance builds the instance once under a class lock, and later calls return it whatever
 * arguments they pass. Registration through a stores at most one wrapper for each non-empty
 * origin. b forwards an event only after three static checks on it succeed.
 */
package analytics;

import I4.a_2;

import u5.n_2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.U0_2;
import com.google.firebase.f_2;

import g5.d_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements a_2 {

    /**
     * Volatile so that the unlocked null test in getInstance sees a fully built instance.
     */
    private static volatile a_2 instance;

    private final d4.a_2 appMeasurement;
    /**
     * Maps an origin to the wrapper created for it in a; the concurrent map lets threads register
     * and read without extra locking.
     */
    final Map listeners;

    private AnalyticsConnectorImpl(d4.a_2 appMeasurement) {
        n_2.l(appMeasurement);
        this.appMeasurement = appMeasurement;
        this.listeners = new ConcurrentHashMap();
    }

    public static a_2 getInstance(
            f_2 firebaseApp,
            Context context,
            d_2 firebaseInstallations) {

        n_2.l(firebaseApp);
        n_2.l(context);
        n_2.l(firebaseInstallations);
        n_2.l(context.getApplicationContext());

        // The outer test skips the lock once the instance is set; the inner test stops a thread
        // that waited on the lock from building a second one.
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {
                    // Capacity one, because at most the single dataCollectionDefaultEnabled entry
                    // is added.
                    Bundle options = new Bundle(1);

                    // When u() is false the bundle stays empty and no data-collection key reaches
                    // the measurement object.
                    if (firebaseApp.u()) {

                        firebaseInstallations.a(
                                com.google.firebase.b_2.class,
                                Runnable::run,
                                event -> {
                                    throw null;
                                }
                        );

                        options.putBoolean("dataCollectionDefaultEnabled",
                                firebaseApp.t());
                    }

                    // The first caller's context and options fix the instance for the process;
                    // later calls reach this only if instance is still null.
                    instance = new AnalyticsConnectorImpl(
                            U0_2.f(context, null, null, null, options).u()
                    );
                }
            }
        }

        return instance;
    }

    /**
     * An empty origin always gives false here, so the duplicate check in a never blocks it and a
     * new put replaces its entry.
     */
    private boolean hasListener(String origin) {
        return !origin.isEmpty()
                && this.listeners.containsKey(origin)
                && this.listeners.get(origin) != null;
    }

    @Override
    public a_2.a_3 a(
            String origin,
            a_2.b_2 listener) {

        n_2.l(listener);

        // Nothing is stored and null is returned when this static check on origin fails.
        if (!com.google.firebase.analytics.connector.internal.a_2.f(origin)) {
            return null;
        }

        // Listener already registered → do not override
        if (hasListener(origin)) {
            return null;
        }

        d4.a_2 appMeasurement = this.appMeasurement;
        // Only two origins get a wrapper: "fiam" gets a d_2 and the empty string an f_2; any other
        // origin that passed the check yields null and stores nothing.
        Object listenerImpl =
                "fiam".equals(origin)
                        ? new com.google.firebase.analytics.connector.internal.d_2(appMeasurement, listener)
                        : ("".equals(origin)
                        ? new com.google.firebase.analytics.connector.internal.f_2(appMeasurement, listener)
                        : null);

        if (listenerImpl != null) {
            this.listeners.put(origin, listenerImpl);
            // The handle has no members, so a non-null result only signals that registration
            // happened.
            return new a_2.a_3() {
            };
        }

        return null;
    }

    @Override
    public void b(String origin, String name, Bundle params) {
        // An empty Bundle lets the checks and the forward below work on a non-null params.
        if (params == null) {
            params = new Bundle();
        }

        if (!com.google.firebase.analytics.connector.internal.a_2.f(origin)) {
            return;
        }

        if (!com.google.firebase.analytics.connector.internal.a_2.c(name, params)) {
            return;
        }

        // All three checks must pass, in this order; the first failure drops the event without any
        // signal to the caller.
        if (!com.google.firebase.analytics.connector.internal.a_2.d(origin, name, params)) {
            return;
        }

        com.google.firebase.analytics.connector.internal.a_2.b(origin, name, params);
        this.appMeasurement.a(origin, name, params);
    }
}
