/*
 * A Compose content lambda for a Row scope that emits no UI. It skips when allowed, and otherwise
 * only opens and closes a trace section. Its single instance is wrapped by ViewsComposables under
 * the same key used in its trace call.
 */
package ui.sticky;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.RowScope;

final class DefaultContentLambda extends Lambda implements Function3 {
    public static final DefaultContentLambda INSTANCE = new DefaultContentLambda();

    DefaultContentLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        renderContent((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void renderContent(RowScope scope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$null");
        // Nothing changed and the composer may skip: leave the group as it is
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end are each guarded by the same check, so they stay paired with nothing
        // between them.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-174869048, changed, -1, "com.vendor.app.dravavex.widget.ComposableSingletons$ViewsKt.lambda-1.<anonymous> (Views.kt:180)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
