package app.bindings.list;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

public abstract class ActivityExtensions {
    public static final void overridePendingTransition(Activity $this$overridePendingTransition, Integer customOpenTransition, int openTransition, int closeTransition) {
        Intrinsics.checkNotNullParameter($this$overridePendingTransition, "<this>");
        $this$overridePendingTransition.overridePendingTransition(customOpenTransition != null ? customOpenTransition.intValue() : openTransition, closeTransition);
    }

    /**
     * Bit 0 of i3 marks num as omitted, and then num becomes null. For example, i3 = 1 forces
     * null. obj is not read.
     */
    public static void overridePendingTransitionDefault(Activity activity, Integer num, int i, int i2, int i3, Object obj) {
        if ((i3 & 1) != 0) {
            num = (Integer) null;
        }
        overridePendingTransition(activity, num, i, i2);
    }
}
