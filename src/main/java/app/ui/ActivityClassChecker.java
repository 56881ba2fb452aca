/*
 * Adapts ActivityTracker's class check into a one-argument function object, which DialogQueue uses
 * by default to decide whether the tracked activity is one of the given screen classes.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

final class ActivityClassChecker extends Lambda<Boolean> implements Function1<Class<?>[], Boolean> {
    public static final ActivityClassChecker INSTANCE = new ActivityClassChecker();

    ActivityClassChecker() {
        super(1);
    }

    @Override
    public final Boolean invoke(Class<?>[] arr) {
        Intrinsics.checkNotNullParameter(arr, "arr");
        return Boolean.valueOf(ActivityTracker.Companion.isCurrentActivityOf(Arrays.copyOf(arr, arr.length)));
    }
}
