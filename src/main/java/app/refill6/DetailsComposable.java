/*
 * Composable body that draws a title bar with the details title string. RefillComposables wraps
 * the single INSTANCE as its content lambda, and invoke adapts Compose's untyped call to render.
 */
package app.refill6;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

import ui.sticky.ViewsKt;

import app.resources.StringIds;

final class DetailsComposable extends Lambda implements Function2 {
    public static final DetailsComposable INSTANCE = new DetailsComposable();


    DetailsComposable() {
        super(2);
    }

    public final void render(@Nullable Composer $composer, int $changed) {
        // Draws unless the masked flags equal 2 and the composer allows skipping. With $changed 2,
        // the mask gives 2, so it may skip. With $changed 3, the mask gives 3, so it always draws.
        if (($changed & 0xb) != 2 || !$composer.getSkipping()) {
            // The trace start and the traceEventEnd below are both guarded by the same check, so
            // they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-69101013, $changed, -1, "com.galneto.retail.dravavex.refill.shipments" + "." + "details.ComposableSingletons$DetailsActivityKt.lambda-1." + "<anonymous> (DetailsActivity.kt:63)");
            }

            // The trailing 0 is the changed flags; mask 2 leaves titleBar's second parameter,
            // passed as null, at its default.
            ViewsKt.titleBar(StringIds.detailsTitle, null, $composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            // Skipping keeps the group's earlier output as it is.
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        this.render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
