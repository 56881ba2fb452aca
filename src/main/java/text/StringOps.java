package text;

import kotlin.text.StringsKt;

/**
 * String helpers of the Kotlin standard library.
 */
public final class StringOps {

    private StringOps() {
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static int compare(String first, String second, boolean ignoreCase) {
        return StringsKt.compareTo(first, second, ignoreCase);
    }

    /**
     * Bit 4 of the mask leaves ignoreCase at its default, false.
     */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) != 0 ? false : ignoreCase);
    }
}
