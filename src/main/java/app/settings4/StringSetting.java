/*
 * String setting whose text is stored as is, with a default used only for null.
 */
package app.settings4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class StringSetting extends Setting<String> {
    private final String defaultValue;

    public StringSetting(final String key, final String defaultValue) {
        super(key, false);
        this.defaultValue = defaultValue;
    }

    @NonNull
    @Override
    public String deserializeValue(@Nullable final String value) {
        // An empty string is kept as "", because Setting.deserialize passes empty input straight
        // here.
        return value == null ? defaultValue : value;
    }

    @NonNull
    @Override
    public <E> String serializeValue(@Nullable final E value) {
        final String v = value == null ? null : value.toString();
        // Non-null values are written via toString; null writes the default, which may itself be
        // null.
        return v == null ? defaultValue : v;
    }
}
