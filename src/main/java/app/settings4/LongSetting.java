/*
 * Long setting stored as text, with a fixed default for missing or unparseable text.
 */
package app.settings4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.text.StringsKt;

public abstract class LongSetting extends Setting<Long> {
    private final long defaultValue;

    public LongSetting(final String key, final long defaultValue) {
        super(key, false);
        this.defaultValue = defaultValue;
    }

    public final long getDefaultValue() {
        return defaultValue;
    }

    @NonNull
    @Override
    public Long deserializeValue(@Nullable final String value) {
        // toLongOrNull returns null for non-numeric text and for numbers beyond the long range,
        // and either case yields the default.
        final Long val = value == null ? null : StringsKt.toLongOrNull(value);
        return val != null ? val : defaultValue;
    }

    @NonNull
    @Override
    public <E> String serializeValue(@Nullable final E value) {
        // Non-null values are written via toString, whatever their type; null writes the default.
        final String v = value == null ? null : value.toString();
        return v == null ? String.valueOf(defaultValue) : v;
    }
}
