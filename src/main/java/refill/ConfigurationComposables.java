/*
 * Holds one shared composable lambda wrapping ConfigurationLambda. It is created once when the
 * class loads and serves as Configuration's default connectInput.
 */
package refill;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ConfigurationComposables {
    public static final ConfigurationComposables INSTANCE = new ConfigurationComposables();

    public static Function3 composable = ComposableLambdaKt.composableLambdaInstance(-1065802143, false, ConfigurationLambda.INSTANCE);

    public final Function3 getComposable() {
        return composable;
    }
}
