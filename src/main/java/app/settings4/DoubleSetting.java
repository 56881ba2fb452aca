/*
 * Double setting stored as text, using a fixed default when the text is missing or does not parse.
 */
package app.settings4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.text.StringsKt;

public abstract class DoubleSetting extends Setting<Double> {
    private final double defaultValue;

    public DoubleSetting(final String key, final double defaultValue) {
        super(key, false);
        this.defaultValue = defaultValue;
    }

    public final double getDefaultValue() {
        return defaultValue;
    }

    @NonNull
    @Override
    public Double deserializeValue(@Nullable final String value) {
        final Double val = value == null ? null : StringsKt.toDoubleOrNull(value);
        return val != null ? val : defaultValue;
    }

    @NonNull
    @Override
    public <E> String serializeValue(@Nullable final E value) {
        // Any non-null value is written as its toString form, even one that is not a Double; null
        // writes the default.
        final String v = value == null ? null : value.toString();
        return v == null ? String.valueOf(defaultValue) : v;
    }
}
