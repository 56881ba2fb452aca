/*
 * Holds the shipments list title composable as one shared lambda created once with a fixed key, so
 * every call to getComposable returns the same object.
 */
package refill7;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ListComposables {
    public static final ListComposables INSTANCE = new ListComposables();
    public static Function2 composableLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(-544370783, false, ListComposableLambda.INSTANCE);

    public final Function2 getComposable() {
        return composableLambda;
    }
}
