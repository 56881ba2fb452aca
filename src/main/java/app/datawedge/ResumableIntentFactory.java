/*
 * A zero-argument function that returns a new empty Intent per call; SymbolResumableScanner's
 * defaulting constructor uses it when defaults & 4 is nonzero.
 */
package app.datawedge;

import android.content.Intent;

final class ResumableIntentFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ResumableIntentFactory INSTANCE = new ResumableIntentFactory();

    ResumableIntentFactory() {
        super(0);
    }

    @Override
    public final Intent invoke() {
        return new Intent();
    }
}
