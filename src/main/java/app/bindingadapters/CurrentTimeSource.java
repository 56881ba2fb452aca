/*
 * Singleton time source that returns the wall-clock time in milliseconds as a boxed Long;
 * DebouncedClickListener falls back to it when the caller passes no time source.
 */
package app.bindingadapters;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CurrentTimeSource extends Lambda implements Function0 {
    public static final CurrentTimeSource INSTANCE = new CurrentTimeSource();

    CurrentTimeSource() {
        super(0);
    }

    @Override // Nk.Function0
    public final Long invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
