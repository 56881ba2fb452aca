/*
 * Singleton that keeps two composable lambdas in static fields, one wrapping the column with the
 * progress indicator and one wrapping the message bar, each taking an AnimatedVisibility scope, a
 * composer and change flags.
 */
package app.refill.store;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class RefillStoreViewsComposables {

    /**
     * Shared instance; the getters below read the static fields through it.
     */
    public static final RefillStoreViewsComposables INSTANCE = new RefillStoreViewsComposables();

    /**
     * Each key matches the one its lambda passes to ComposerKt.traceEventStart: -55230809 for RefillStoreViewsLambda1,
     * 1245627834 for RefillStoreViewsLambda2.
     */
    public static Function3 storeLambda1 = ComposableLambdaKt.composableLambdaInstance(-55230809, false, RefillStoreViewsLambda1.INSTANCE);

    public static Function3 storeLambda2 = ComposableLambdaKt.composableLambdaInstance(1245627834, false, RefillStoreViewsLambda2.INSTANCE);

    /**
     * Returns the current wrapper around the progress-indicator column.
     */
    public final Function3 getStoreLambda1() {
        return storeLambda1;
    }

    /**
     * Returns the current wrapper around the message-bar content.
     */
    public final Function3 getStoreLambda2() {
        return storeLambda2;
    }
}
