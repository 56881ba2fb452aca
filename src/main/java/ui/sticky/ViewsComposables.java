/*
 * Holds one shared composable lambda that wraps DefaultContentLambda. Its key, -174869048, matches
 * that lambda's trace key, and false marks the lambda as untracked. getDefaultContent returns the
 * same instance every time.
 */
package ui.sticky;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ViewsComposables {
    public static final ViewsComposables INSTANCE = new ViewsComposables();
    public static Function3 defaultContent = ComposableLambdaKt.composableLambdaInstance(-174869048, false, DefaultContentLambda.INSTANCE);

    public final Function3 getDefaultContent() {
        return defaultContent;
    }
}
