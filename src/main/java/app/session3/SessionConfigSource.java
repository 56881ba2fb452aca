/*
 * Source of optional session settings returned as boxed, nullable values, plus a remote load. The
 * shared default for that load returns Unit immediately, without suspending or reading its
 * arguments.
 */
package app.session3;

import kotlin.coroutines.Continuation;

import kotlin.time.Duration;

public interface SessionConfigSource {

    public Boolean getSessionEnabled();

    public Duration getSessionRestartTimeout();

    public Double getSessionSamplingRate();

    public Object loadRemoteConfigs(Continuation continuation);

    public static abstract class SessionConfigDefaults {

        public static Object defaultRemoteConfigs(SessionConfigSource sessionConfigSource, Continuation continuation) {
            return kotlin.Unit.INSTANCE;
        }
    }
}
