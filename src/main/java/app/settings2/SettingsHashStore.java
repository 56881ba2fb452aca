/*
 * Stores integer hashes by string key in a private SharedPreferences file named
 * "settings_hash_preferences". Writes use apply(), so new values are visible to reads at once
 * while the disk write happens in the background.
 */
package app.settings2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsHashStore {

    public static final Companion Companion = new Companion(null);

    private final SharedPreferences preferences;


    public SettingsHashStore(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final SharedPreferences preferences = context.getSharedPreferences(
                "settings_hash_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        this.preferences = preferences;
    }

    public final void removeHash(final String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.preferences.edit().remove(key).apply();
    }

    public final void putHash(final String key, final int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.preferences.edit().putInt(key, value).apply();
    }

    public final int getHash(final String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A missing key reads as 0, so a stored hash of 0 cannot be told apart from no hash.
        return this.preferences.getInt(key, 0);
    }

    public final void clear() {
        // Removes every key in this preferences file only; other preference files are untouched.
        this.preferences.edit().clear().apply();
    }

    public static final class Companion {

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
