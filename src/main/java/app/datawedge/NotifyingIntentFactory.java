/*
 * A zero-argument function that returns a new empty Intent per call; SymbolNotifyingScanner's
 * defaulting constructor uses it when defaults & 4 is nonzero.
 */
package app.datawedge;

import android.content.Intent;

final class NotifyingIntentFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NotifyingIntentFactory INSTANCE = new NotifyingIntentFactory();

    NotifyingIntentFactory() {
        super(0);
    }

    @Override
    public final Intent invoke() {
        return new Intent();
    }
}
