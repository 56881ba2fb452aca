/*
 * Serialises vibration requests with a busy flag. vibrate starts an effect only when no earlier
 * request is marked active, then schedules a task on the given executor to clear the flag once the
 * pattern's total duration plus a margin has passed. Requests that arrive in that window are
 * dropped, not queued.
 */
package app.device.vibration;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.VibrationEffect;
import android.os.Vibrator;

import io.Logger;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class VibratorController {
    public static final Companion companion = new Companion(null);
    private static final String TAG = VibratorController.class.getSimpleName();
    private final Vibrator vibrator;
    private final ScheduledThreadPoolExecutor executor;
    /**
     * Volatile so that callers of vibrate see the reset made on the executor's thread.
     */
    private volatile boolean busy;
    private final Runnable resetRunnable = () -> {
        resetBusy(this);
    };


    public VibratorController( Vibrator vibrator,  ScheduledThreadPoolExecutor executor) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vibrator, "vibrator");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "executor");
        this.vibrator = vibrator;
        this.executor = executor;
    }

    private final void scheduleReset(long runtime) {
        try {
            // The delay is 40 ms plus runtime. runtime is the sum of the timings passed to vibrate.
            // Example: WEAK_QUADRUPLE's legacy timings are added together.
            this.executor.schedule(this.resetRunnable, 40L + runtime, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException ex) {
            // If the executor rejects the task, only a warning is logged and busy stays true after
            // this call.
            Logger logger = Logger.INSTANCE;
            String tag = TAG;
            Object[] args = new Object[]{ex.getMessage()};
            logger.warn(tag + " %s", args);
        }

    }

    private static final void resetBusy( VibratorController controller) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.busy = false;
    }

    // Ignores new requests until the scheduled reset clears the busy flag.
    public final void vibrate( long[] pattern,  VibrationEffect effect) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pattern, "pattern");
        if (!this.busy) {
            this.busy = true;
            this.vibrator.vibrate(effect);
            // For WEAK_QUADRUPLE the sum is 0 + 4 × (75 + 60) = 540, so the flag clears about 580
            // ms after the effect starts.
            this.scheduleReset(kotlin.collections.ArraysKt.sum(pattern));
        }

    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
