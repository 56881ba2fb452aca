/*
 * Sends info and error messages with their format arguments to io.Logger. Because the tag is set
 * through a static call shared by every instance, each message re-sets this instance's tag first.
 */
package app.crashreporting;

import io.Logger;

public class TaggedLogger implements FormattedLogger {
    private final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void info(final String debugMessage, final Object... args) {
        Logger.setTag(tag);
        Logger.info(debugMessage, args);
    }

    @Override
    public void error(final String debugMessage, final Object... args) {
        Logger.setTag(tag);
        Logger.error(debugMessage, args);
    }

    @Override
    public void warn(final String debugMessage, final Object... args) {
    }
}
