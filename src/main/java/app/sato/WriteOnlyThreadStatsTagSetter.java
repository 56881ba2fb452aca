/*
 * Default thread tagger for SatoWriteOnlyCommand: sets the calling thread's TrafficStats tag to
 * the int it receives, which send passes in as the narrowed thread id.
 */
package app.sato;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.net.TrafficStats;

final class WriteOnlyThreadStatsTagSetter extends Lambda implements Function1 {
    public static final WriteOnlyThreadStatsTagSetter INSTANCE = new WriteOnlyThreadStatsTagSetter();

    public final void setStatsTag(int id) {
        TrafficStats.setThreadStatsTag(id);
    }

    public Object invoke(Object threadId) {
        this.setStatsTag(((Number)threadId).intValue());
        return Unit.INSTANCE;
    }

    WriteOnlyThreadStatsTagSetter() {
        super(1);
    }
}
