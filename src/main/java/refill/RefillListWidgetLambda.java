/*
 * Composable box content that draws nothing. invoke unboxes the arguments Compose supplies and
 * calls content. content null-checks the BoxScope receiver, returns early through skipToGroupEnd
 * when the changed bits and the composer permit skipping, and otherwise only brackets an empty
 * body with trace events while tracing is active.
 */
package refill;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.BoxScope;

final class RefillListWidgetLambda extends Lambda implements Function3 {

    public static final RefillListWidgetLambda INSTANCE = new RefillListWidgetLambda();

    RefillListWidgetLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // changed must be a Number. It is unboxed to the int bitmask that content tests for
        // skipping.
        content((BoxScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(BoxScope scope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$null");
        // Nothing to draw: skip the group when the composer allows skipping.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The start and end calls each check the trace state on their own, so an end event is
        // emitted only when tracing is in progress at that point.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-683933427, changed, -1, "com.galneto.retail.dravavex.widget.refill.ComposableSingletons$RefillListWidgetViewKt.lambda-1.<anonymous> (RefillListWidgetView.kt:604)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
