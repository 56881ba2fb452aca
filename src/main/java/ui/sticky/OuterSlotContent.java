package ui.sticky;

import Ak.Unit;

import I.Composer;
import I.ComposerKt;

import Nk.Function2;

import Ok.Lambda;

/**
 * Wraps a two-argument content lambda as a composable slot.
 */
final class OuterSlotContent extends Lambda implements Function2 {
    final Function2 $content;

    OuterSlotContent(Function2 content) {
        this.$content = content;
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        renderSlot((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void renderSlot(Composer composer, int changed) {
        // When the flags match and the composer allows skipping, the group is skipped and content
        // is not invoked.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-809364687, changed, -1, "com.vendor.app.dravavex.widget.content.<anonymous>.<anonymous> (Views.kt:93)");
        }
        // Always passes 0 to content, whatever flags were received.
        this.$content.invoke(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
