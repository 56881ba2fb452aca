package app.bindings.list;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

public abstract class ActivityExtensions {
    public static final void overridePendingTransition(Activity activity, Integer customOpenTransition, int openTransition, int closeTransition) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        activity.overridePendingTransition(customOpenTransition != null ? customOpenTransition.intValue() : openTransition, closeTransition);
    }

    /**
     * Bit 0 of mask marks customOpenTransition as omitted, and then it becomes null. For example,
     * mask = 1 forces null. unused is not read.
     */
    public static void overridePendingTransitionDefault(Activity activity, Integer customOpenTransition, int openTransition, int closeTransition, int mask, Object unused) {
        if ((mask & 1) != 0) {
            customOpenTransition = null;
        }
        overridePendingTransition(activity, customOpenTransition, openTransition, closeTransition);
    }
}
