package strings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Check if a String is of length 14
 */
public abstract class Length14Kt {
    /**
     * Counts UTF-16 chars, not code points. A null value fails paramNotNull.
     */
    public static final boolean isLength14(String value) {
        Intrinsics.checkNotNullParameter(value, "<this>");

        Integer length = value.length();
        return length == 14;
    }
}
