/*
 * A zero-argument function that returns a new empty Intent on every call; SymbolDataWedgeScanner
 * falls back to its singleton.
 */
package app.datawedge;

import android.content.Intent;

final class SymbolIntentFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SymbolIntentFactory INSTANCE = new SymbolIntentFactory();

    SymbolIntentFactory() {
        super(0);
    }

    @Override
    public final Intent invoke() {
        return new Intent();
    }
}
