package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null and equality checks in the form the Kotlin compiler emits them.
 */
public final class Checks {

    private Checks() {
    }

    public static void paramNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void resultNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int compare(long first, long second) {
        return Long.compare(first, second);
    }
}
