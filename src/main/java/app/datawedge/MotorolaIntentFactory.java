/*
 * A zero-argument function that returns a new empty Intent on every call; MotorolaDataWedgeScanner
 * falls back to its singleton.
 */
package app.datawedge;

import android.content.Intent;

final class MotorolaIntentFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final MotorolaIntentFactory INSTANCE = new MotorolaIntentFactory();

    MotorolaIntentFactory() {
        super(0);
    }

    @Override
    public final Intent invoke() {
        return new Intent();
    }
}
