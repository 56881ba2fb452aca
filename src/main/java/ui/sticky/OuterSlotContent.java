/*
 * Wraps a two-argument composable content function. When called, it either skips because the
 * composer allows it, or runs the content inside a trace section. Apart from its trace key, it
 * behaves exactly like InnerSlotContent.
 */
package ui.sticky;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class OuterSlotContent extends Lambda implements Function2 {
    final Function2 $content;

    OuterSlotContent(Function2 content) {
        super(2);
        this.$content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        renderSlot((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void renderSlot(Composer composer, int changed) {
        // The skip happens only when the masked change flags equal 2 and the composer reports it
        // is skipping. In every other case the content runs.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-809364687, changed, -1, "com.vendor.app.dravavex.widget.content.<anonymous>.<anonymous> (Views.kt:93)");
        }
        // The content always receives 0 as its change flags, so it gets no change information from
        // this caller.
        this.$content.invoke(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
