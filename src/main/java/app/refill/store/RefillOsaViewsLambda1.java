package app.refill.store;

import I.k_2;
import I.n_2;

import app.resources.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ui.sticky.ViewsKt;

final class RefillOsaViewsLambda1 extends Lambda implements Function2 {

    public static final RefillOsaViewsLambda1 INSTANCE = new RefillOsaViewsLambda1();

    RefillOsaViewsLambda1() {
        super(2);
    }

    /**
     * Draws only the title bar; the n_2.S and n_2.R calls each sit behind their own n_2.G check.
     */
    public final void Content(k_2 composer, int changed) {
        // Skip the body when nothing changed and the composer allows skipping
        if ((changed & 11) != 2 || !composer.u()) {
            if (n_2.G()) {
                n_2.S(-1053316881, changed, -1, "com.example.app.refill.store.ComposableSingletons$RefillOSAViewsKt.lambda-1.<anonymous> (RefillOSAViews.kt:91)");
            }
            ViewsKt.titleBar(R.string.titleActivityOsaPercentageCollect, null, composer, 0, 2);
            if (n_2.G()) {
                n_2.R();
            }
        } else {
            composer.z();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Wrong argument types throw ClassCastException, and a null changed throws
        // NullPointerException on intValue.
        Content((k_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
