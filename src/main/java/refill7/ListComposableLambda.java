/*
 * Composable body that draws the shipments list title bar. ListComposables wraps its single
 * instance under the same group key used in its trace event.
 */
package refill7;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ui.sticky.ViewsKt;

final class ListComposableLambda extends Lambda implements Function2 {
    public static final ListComposableLambda INSTANCE = new ListComposableLambda();

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    ListComposableLambda() {
        super(2);
    }

    public final void content(Composer composer, int changed) {
        // When the masked change flags equal 2 and the composer is skipping, it jumps to the group
        // end instead of redrawing.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end run only while a trace is in progress and must stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-544370783, changed, -1, "com.galneto.retail.dravavex.refill.shipments.list.ComposableSingletons$ListActivityKt.lambda-1.<anonymous> (ListActivity.kt:126)");
        }
        ViewsKt.titleBar(ResourceIds.shipmentsListTitle, null, composer, 0, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
