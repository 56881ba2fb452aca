/*
 * Two-argument composable body that draws the title bar with a fixed string resource. It is
 * reached through the wrapper held by RefillOsaViewsComposables, and when called it either renders
 * or skips to the end of its group.
 */
package app.refill.store;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ui.sticky.ViewsKt;

final class RefillOsaViewsLambda1 extends Lambda implements Function2 {

    /**
     * Single shared instance, the one passed to composableLambdaInstance.
     */
    public static final RefillOsaViewsLambda1 INSTANCE = new RefillOsaViewsLambda1();

    RefillOsaViewsLambda1() {
        // Arity 2 matches Function2: the composer and the change flags.
        super(2);
    }

    /**
     * Draws only the title bar; the ComposerKt.traceEventStart and ComposerKt.traceEventEnd calls each sit behind their own ComposerKt.isTraceInProgress check.
     */
    public final void Content(Composer composer, int changed) {
        // Skip the body when nothing changed and the composer allows skipping
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1053316881, changed, -1, "com.example.app.refill.store.ComposableSingletons$RefillOSAViewsKt.lambda-1.<anonymous> (RefillOSAViews.kt:91)");
            }
            // Passes the title string resource, null as the second argument and the two trailing
            // ints unchanged.
            ViewsKt.titleBar(R.string.titleActivityOsaPercentageCollect, null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached only when changed & 11 equals 2 (for example changed = 6, since 6 & 11 = 2)
            // and the composer allows skipping, so the earlier output is kept.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the generic arguments; a changed value that is not a Number fails the cast.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
