package app.bindingadapters;

import Nk.Function0;

import Ok.Lambda;

/**
 * Default clock giving wall-clock milliseconds, boxed as Long for the Number cast in onClick.
 */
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
