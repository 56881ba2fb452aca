/*
 * A zero-argument function that returns a new empty Bundle per call; SymbolNotifyingScanner's
 * defaulting constructor uses it when defaults & 8 is nonzero.
 */
package app.datawedge;

import android.os.Bundle;

final class NotifyingBundleFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NotifyingBundleFactory INSTANCE = new NotifyingBundleFactory();

    NotifyingBundleFactory() {
        super(0);
    }

    @Override
    public final Bundle invoke() {
        return new Bundle();
    }
}
