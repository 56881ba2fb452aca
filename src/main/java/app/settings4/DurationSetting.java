/*
 * Duration setting stored as a whole number counted in a fixed unit. The default is held as a long
 * in the same form that deserializeDurationValue returns. deserializeValue boxes that long into a
 * Duration, and serializeValue converts back through the same unit.
 */
package app.settings4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class DurationSetting extends Setting<Duration> {
    private final DurationUnit unit;

    private final long defaultValue;

    private DurationSetting(final String key, final DurationUnit unit, final long defaultValue) {
        super(key, false);
        this.unit = unit;
        this.defaultValue = defaultValue;
    }

    /**
     * The default Duration is kept by its raw value; the other arguments go unchanged to the private constructor.
     */
    public DurationSetting(final String key, final DurationUnit unit, final Duration defaultValue) {
        this(key, unit, DurationBridge.unbox(defaultValue));
    }

    @NonNull
    @Override
    public Duration deserializeValue(@Nullable final String value) {
        return (Duration) DurationBridge.box(deserializeDurationValue(value));
    }

    public long deserializeDurationValue(@Nullable final String value) {
        // Text that is not a whole number, such as "1.5", or null falls back to the default; with
        // unit SECONDS, "30" becomes 30 seconds.
        final Long val = value == null ? null : StringsKt.toLongOrNull(value);
        return val != null ? DurationKt.toDuration(val, unit) : defaultValue;
    }

    @NonNull
    @Override
    public <E> String serializeValue(@Nullable final E value) {
        // Anything that is not a Duration, including null, is written as the default; both paths
        // go through DurationBridge.toLong in the configured unit.
        final Duration duration = value instanceof Duration ? (Duration) value : null;
        return String.valueOf(DurationBridge.toLong(duration == null ? defaultValue : DurationBridge.unbox(duration), unit));
    }
}
