/*
 * Three-argument composable body that shows the message bar inside an AnimatedVisibility scope,
 * wrapped in optional trace markers. It has no skip check, so every call composes the bar again.
 */
package app.refill.store;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RefillStoreViewsLambda2 extends Lambda implements Function3 {

    public static final RefillStoreViewsLambda2 INSTANCE = new RefillStoreViewsLambda2();

    RefillStoreViewsLambda2() {
        super(3);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Casts the generic arguments before delegating; wrong types fail the casts.
        Content((AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(AnimatedVisibilityScope animatedVisibilityScope, Composer composer, int changed) {
        // A null AnimatedVisibility receiver is rejected by throwing before any tracing starts.
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1245627834, changed, -1, "com.example.app.refill.store.ComposableSingletons$RefillStoreViewsKt.lambda-2.<anonymous> (RefillStoreViews.kt:121)");
        }
        // Composes the bar with 0 as its change flags, so it receives no change information from
        // this caller.
        RefillStoreViewsKt.showMessageBar(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
