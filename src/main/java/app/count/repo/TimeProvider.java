/*
 * Supplies the current wall-clock time in epoch milliseconds as a no-argument function, serving as
 * the clock of SearchListMapper.
 */
package app.count.repo;

import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TimeProvider extends Lambda implements Function0 {
    public static final TimeProvider INSTANCE = new TimeProvider();

    TimeProvider() {
        super(0);
    }

    @Override
    public final Long invoke() {
        return (new Date()).getTime();
    }
}
