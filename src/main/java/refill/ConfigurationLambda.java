/*
 * Default body for Configuration's connectInput composable. invoke unboxes the arguments Compose
 * passes and calls content. content null-checks the flow and otherwise only emits a matching pair
 * of trace start and end events when a composition trace is running, so it draws nothing.
 */
package refill;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.MutableSharedFlow;

final class ConfigurationLambda extends Lambda implements Function3 {

    public static final ConfigurationLambda INSTANCE = new ConfigurationLambda();

    ConfigurationLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object flow, Object composer, Object changed) {
        // changed arrives boxed and is unboxed to the int bitmask content expects. A value that is
        // not a Number throws ClassCastException.
        content((MutableSharedFlow) flow, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(MutableSharedFlow it, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1065802143, changed, -1, "com.galneto.retail.dravavex.widget.refill.ComposableSingletons$ConfigurationKt.lambda-1.<anonymous> (Configuration.kt:13)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
