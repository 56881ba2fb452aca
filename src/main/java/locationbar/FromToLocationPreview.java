/*
 * Draws a preview of the two-location row. When it is invoked as a composable lambda inside a
 * RowScope, it either renders ShowFromToLocation with fixed "source" and "target" names or skips
 * to the group end when nothing changed. LocationBarComposables wraps the shared INSTANCE under
 * the same key this trace call uses.
 */
package locationbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.RowScope;

final class FromToLocationPreview extends Lambda implements Function3 {
    public static final FromToLocationPreview INSTANCE = new FromToLocationPreview();

    FromToLocationPreview() {
        super(3);
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$LocationContainer");
        // The low bits of changed describe the receiver, and zero means its state is unknown, so
        // the composer is asked and 4 (changed) or 2 (unchanged) is recorded.
        if ((changed & 14) == 0) {
            changed |= composer.changed(rowScope) ? 4 : 2;
        }
        // Skip only when the receiver is unchanged and the composer allows skipping
        if ((changed & 91) != 18 || !composer.getSkipping()) {
            // Trace events are emitted only while tracing is on, and both returns end the call the
            // same way.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-227349773, changed, -1, "com.galneto.retail.dravavex.widget.locationbar.ComposableSingletons$LocationBarWidgetViewsKt.lambda-2.<anonymous> (LocationBarWidgetViews.kt:186)");
            }
            LocationBarWidgetViews.ShowFromToLocation(rowScope, true, MapsKt.mapOf(TuplesKt.to("source", "offsite storage"), TuplesKt.to("target", "sales floor")), composer, (changed & 14) | 432);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Generic entry point: it unboxes the arguments, runs the typed invoke and always returns
        // Unit.
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
