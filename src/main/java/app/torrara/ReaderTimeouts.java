package app.torrara;

import im.c_2;
import im.d_2;

public abstract class ReaderTimeouts {
    private static final long SHORT_TIMEOUT;
    private static final long LONG_TIMEOUT;

    private static final long READ_TIMEOUT;
    private static final long MEDIUM_TIMEOUT;

    static {
        // Each value is given in milliseconds before c_2.o converts it: one is 1000 and three are
        // 1500. Only the medium and long values have getters.
        d_2 unit = d_2.MILLISECONDS;
        SHORT_TIMEOUT = c_2.o(1000, unit);
        LONG_TIMEOUT = c_2.o(1500, unit);
        READ_TIMEOUT = c_2.o(1500, unit);
        MEDIUM_TIMEOUT = c_2.o(1500, unit);
    }

    public static final long getMediumTimeout() {
        return MEDIUM_TIMEOUT;
    }

    public static final long getLongTimeout() {
        return LONG_TIMEOUT;
    }
}
