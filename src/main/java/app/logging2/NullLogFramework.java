/*
 * LogFramework that discards every message; log only rejects a null level, and construction still
 * builds the LogBootstrap name list.
 */
package app.logging2;

import kotlin.jvm.internal.Intrinsics;

public final class NullLogFramework extends LogBootstrap {

    public NullLogFramework() {
    }

    @Override
    public void log(Logger.LogLevel level, String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(level, "level");
    }
}
