package app.torrara;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class ReaderTimeouts {
    private static final long SHORT_TIMEOUT;
    private static final long LONG_TIMEOUT;

    private static final long READ_TIMEOUT;
    private static final long MEDIUM_TIMEOUT;

    static {
        // Each value is given in milliseconds before DurationKt.o converts it: one is 1000 and three are
        // 1500. Only the medium and long values have getters.
        DurationUnit unit = DurationUnit.MILLISECONDS;
        SHORT_TIMEOUT = DurationKt.toDuration(1000, unit);
        LONG_TIMEOUT = DurationKt.toDuration(1500, unit);
        READ_TIMEOUT = DurationKt.toDuration(1500, unit);
        MEDIUM_TIMEOUT = DurationKt.toDuration(1500, unit);
    }

    public static final long getMediumTimeout() {
        return MEDIUM_TIMEOUT;
    }

    public static final long getLongTimeout() {
        return LONG_TIMEOUT;
    }
}
