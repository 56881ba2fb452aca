/*
 * Ties the DataWedge scanner to the app lifecycle through a DefaultLifecycleObserver whose only
 * override is onResume, which starts a fresh Timer for the delayed release.
 */
package app.datawedge;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Each time the app resumes, this observer schedules a release of the DataWedge scanner after delayMillis.
 */
public final class DataWedgeLifecycleObserver implements DefaultLifecycleObserver {
    private final DataWedge dataWedge;
    private final long delayMillis;

    public DataWedgeLifecycleObserver(DataWedge dataWedge, long delayMillis) {
        this.dataWedge = dataWedge;
        this.delayMillis = delayMillis;
    }

    // Bit 2 of the mask selects the default delay of one second
    public DataWedgeLifecycleObserver(DataWedge dataWedge, long delayMillis, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(dataWedge, (mask & 2) != 0 ? 1000L : delayMillis);
    }

    /**
     * Accessor through which the anonymous TimerTask reads the private dataWedge field.
     */
    public static final DataWedge access$getDataWedge$p(DataWedgeLifecycleObserver dataWedgeLifecycleObserver) {
        return dataWedgeLifecycleObserver.dataWedge;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        timber.log.Timber.i("application resumed, onAppResume barcode scanner status");
        // A new non-daemon Timer is made on each resume, and the task cancels it after releasing
        // so its thread ends. Two resumes within the delay schedule two releases.
        final Timer timer = new Timer("DataWedgeLifeCycleObserver", false);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                DataWedgeLifecycleObserver.access$getDataWedge$p(DataWedgeLifecycleObserver.this).release();
                timer.cancel();
            }
        }, this.delayMillis);
    }
}
