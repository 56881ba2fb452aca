package app.crashreporting;

import io.Logger;

public class TaggedLogger implements FormattedLogger {
    private final String tag;

    public TaggedLogger(String str) {
        this.tag = str;
    }

    @Override
    public void info(final String debugMessage, final Object... objArr) {
        // The tag is set on the shared io.Logger before each call and stays set after it.
        Logger.setTag(tag);
        Logger.info(debugMessage, objArr);
    }

    @Override
    public void error(final String debugMessage, final Object... objArr) {
        Logger.setTag(tag);
        Logger.error(debugMessage, objArr);
    }

    @Override
    public void warn(final String debugMessage, final Object... objArr) {
    }
}
