/*
 * Boolean setting stored as text, falling back to a fixed default when no text is stored.
 */
package app.settings4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BooleanSetting extends Setting<Boolean> {
    private final boolean defaultValue;

    public BooleanSetting(final String key, final boolean defaultValue) {
        // Boolean settings are never prefix keys.
        super(key, false);
        this.defaultValue = defaultValue;
    }

    @NonNull
    @Override
    public Boolean deserializeValue(@Nullable final String value) {
        // parseBoolean gives true only for "true" in any letter case; other non-null text such as
        // "yes" or "" gives false, not the default.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    @NonNull
    @Override
    public <E> String serializeValue(@Nullable final E value) {
        final String v = value == null ? null : value.toString();
        return v == null ? String.valueOf(defaultValue) : v;
    }
}
