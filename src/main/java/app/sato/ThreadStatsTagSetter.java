/*
 * Default thread tagger for SatoCommand: a one-argument function that sets the calling thread's
 * TrafficStats tag to the given int and returns Unit.
 */
package app.sato;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.net.TrafficStats;

final class ThreadStatsTagSetter extends Lambda implements Function1 {
    public static final ThreadStatsTagSetter INSTANCE = new ThreadStatsTagSetter();

    public final void setStatsTag(int id) {
        TrafficStats.setThreadStatsTag(id);
    }

    public Object invoke(Object id) {
        this.setStatsTag(((Number)id).intValue());
        return Unit.INSTANCE;
    }

    ThreadStatsTagSetter() {
        super(1);
    }
}
