/*
 * Integer setting stored as text, with a fixed default for missing or unparseable text.
 */
package app.settings4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.text.StringsKt;

public abstract class IntSetting extends Setting<Integer> {
    private final int defaultValue;

    public IntSetting(final String key, final int defaultValue) {
        super(key, false);
        this.defaultValue = defaultValue;
    }

    @NonNull
    @Override
    public Integer deserializeValue(@Nullable final String value) {
        // toIntOrNull returns null for non-numeric text and for values outside the int range, so
        // "3000000000" falls back to the default.
        final Integer val = value == null ? null : StringsKt.toIntOrNull(value);
        return val != null ? val : defaultValue;
    }

    @NonNull
    @Override
    public <E> String serializeValue(@Nullable final E value) {
        // Non-null values are written via toString; null writes the default.
        final String v = value == null ? null : value.toString();
        return v == null ? String.valueOf(defaultValue) : v;
    }
}
