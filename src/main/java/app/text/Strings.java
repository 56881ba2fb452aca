/*
 * Null-safe blank test: null, empty, or whitespace-only after trim counts as blank.
 */
package app.text;

public abstract class Strings {
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
