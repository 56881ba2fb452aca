package refill;

import Ak.Unit;

import I.Composer;
import I.ComposerKt;

import Nk.Function3;

import Ok.Intrinsics;
import Ok.Lambda;

import v.c_2;

final class RefillListWidgetLambda extends Lambda implements Function3 {

    public static final RefillListWidgetLambda INSTANCE = new RefillListWidgetLambda();

    RefillListWidgetLambda() {
        super(3);
    }

    @Override
    public Object i(Object o, Object o1, Object o2) {
        content((c_2) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.a;
    }

    /**
     * Empty content slot for the refill list. scope must be non-null even though it is never used
     * afterwards.
     */
    public final void content(c_2 scope, Composer composer, int changed) {
        Intrinsics.g(scope, "$this$null");
        // Nothing to draw: skip the group when the composer allows skipping.
        if ((changed & 81) == 16 && composer.u()) {
            composer.z();
            return;
        }
        // When the group is not skipped, only a trace section is opened and closed under matching
        // G() checks. No UI is emitted.
        if (ComposerKt.G()) {
            ComposerKt.S(-683933427, changed, -1, "com.galneto.retail.dravavex.widget.refill.ComposableSingletons$RefillListWidgetViewKt.lambda-1.<anonymous> (RefillListWidgetView.kt:604)");
        }
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
    }
}
