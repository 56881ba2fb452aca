/*
 * Singleton that keeps, in a static field, a composable lambda wrapping RefillOsaViewsLambda1, so
 * the title-bar content is built once and shared.
 */
package app.refill.store;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class RefillOsaViewsComposables {

    public static final RefillOsaViewsComposables INSTANCE = new RefillOsaViewsComposables();

    /**
     * The key -1053316881 is the same one RefillOsaViewsLambda1 passes to ComposerKt.traceEventStart.
     */
    public static Function2 refillOsaLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(-1053316881, false, RefillOsaViewsLambda1.INSTANCE);

    /**
     * Returns whatever the static field currently holds.
     */
    public final Function2 getRefillOsaLambda() {
        return refillOsaLambda;
    }
}
