/*
 * A zero-argument function that returns a new empty Bundle per call; SymbolResumableScanner's
 * defaulting constructor uses it when defaults & 8 is nonzero.
 */
package app.datawedge;

import android.os.Bundle;

final class ResumableBundleFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ResumableBundleFactory INSTANCE = new ResumableBundleFactory();

    ResumableBundleFactory() {
        super(0);
    }

    @Override
    public final Bundle invoke() {
        return new Bundle();
    }
}
