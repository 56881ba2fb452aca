/*
 * Holds one shared composable lambda wrapping RefillListWidgetLambda. It is created once when the
 * class loads and returned by getComposable for use as BoxScope content.
 */
package refill;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class RefillListWidgetComposables {
    public static final RefillListWidgetComposables INSTANCE = new RefillListWidgetComposables();

    public static Function3 composable = ComposableLambdaKt.composableLambdaInstance(-683933427, false, RefillListWidgetLambda.INSTANCE);

    public final Function3 getComposable() {
        return composable;
    }
}
