package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small text helpers that need no Android context.
 */
public final class TextUtils2 {

    private static final Pattern VERSION = Pattern.compile("(\\d+)\\.(\\d+)(?:\\.(\\d+))?");

    private TextUtils2() {
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The first version number "major.minor[.patch]" found in {@code text} as one comparable
     * number, major * 1000000 + minor * 1000 + patch; -1 when there is none.
     */
    public static int parseVersion(String text) {
        Matcher matcher = VERSION.matcher(text);
        if (!matcher.find()) {
            return -1;
        }
        int patch = matcher.group(3) == null ? 0 : Integer.parseInt(matcher.group(3));
        return Integer.parseInt(matcher.group(1)) * 1000000 + Integer.parseInt(matcher.group(2)) * 1000 + patch;
    }
}
