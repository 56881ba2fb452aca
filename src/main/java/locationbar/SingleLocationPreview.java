/*
 * Draws a preview of the single-location row. When it is invoked as a composable lambda inside a
 * RowScope, it either renders ShowSingleLocation with one fixed long name or skips to the group
 * end when nothing changed. LocationBarComposables wraps the shared INSTANCE as previewOne under
 * the key this trace call uses.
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

final class SingleLocationPreview extends Lambda implements Function3 {
    public static final SingleLocationPreview INSTANCE = new SingleLocationPreview();

    SingleLocationPreview() {
        super(3);
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$LocationContainer");
        // When changed & 14 is zero the receiver's state is unknown, so the composer is asked, and
        // 4 marks it changed while 2 marks it unchanged.
        if ((changed & 14) == 0) {
            changed |= composer.changed(rowScope) ? 4 : 2;
        }
        // Skip only when the receiver is unchanged and the composer allows skipping
        if ((changed & 91) != 18 || !composer.getSkipping()) {
            // Trace start and end are emitted only while tracing is on, and both returns end the
            // call the same way.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1215286960, changed, -1, "com.galneto.retail.dravavex.widget.locationbar.ComposableSingletons$LocationBarWidgetViewsKt.lambda-1.<anonymous> (LocationBarWidgetViews.kt:175)");
            }
            LocationBarWidgetViews.ShowSingleLocation(rowScope, true, MapsKt.mapOf(TuplesKt.to("name", "007 Sampleton Offsite Storage with an extra extra extra long name")), composer, (changed & 14) | 432);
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
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
