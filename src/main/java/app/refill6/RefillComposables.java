/*
 * Holds the composable lambda that wraps DetailsComposable, built once when the class loads and
 * handed out by getContent.
 */
package app.refill6;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class RefillComposables {
    @NotNull
    public static Function2 content;
    @NotNull
    public static final RefillComposables INSTANCE;


    static {
        INSTANCE = new RefillComposables();
        content = (Function2) ComposableLambdaKt.composableLambdaInstance(-69101013, false, DetailsComposable.INSTANCE);
    }

    @NotNull
    public final Function2 getContent() {
        return content;
    }
}
