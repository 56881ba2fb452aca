/*
 * Click listener that runs its action only when the time from a pluggable source is more than 300
 * ms past the last accepted click. The timestamp is static, so every instance shares one debounce
 * window across views. The companion's reset sets it back to 0, and ClickResetObserver calls that
 * reset on lifecycle start.
 */
package app.bindingadapters;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by all instances; 0 means no click has been accepted yet, so any time reading above
     * 300 passes the check.
     */
    private static long lastClickTime = 0;

    private final Function0 clickTimeSource;
    private final Function0 clickAction;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void resetLastClickTime() {
            DebouncedClickListener.setLastClickTime(0L);
        }
    }

    public DebouncedClickListener(Function0 getCurrentTimeInMillis, Function0 onClick) {
        Intrinsics.checkNotNullParameter(getCurrentTimeInMillis, "getCurrentTimeInMillis");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.clickTimeSource = getCurrentTimeInMillis;
        this.clickAction = onClick;
    }

    public DebouncedClickListener(Function0 timeSource, Function0 action, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of mask selects the wall-clock default instead of timeSource. For example, mask 1
        // with a null timeSource still gets CurrentTimeSource.
        this((mask & 1) != 0 ? CurrentTimeSource.INSTANCE : timeSource, action);
    }

    public static final void setLastClickTime(long j) {
        lastClickTime = j;
    }

    // Clicks within 300 ms of the last accepted click, across all instances, are ignored.
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        long longValue = ((Number) this.clickTimeSource.invoke()).longValue();
        // The test is strictly greater. With the last click at 1000, a click at 1300 is dropped
        // and one at 1301 runs. The timestamp is stored before the action runs, so a click
        // re-entered from the action is dropped.
        if (longValue > lastClickTime + 300) {
            lastClickTime = longValue;
            this.clickAction.invoke();
        }
    }
}
