package app.refill.store;

import I.k_2;
import I.n_2;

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
        Content((q.d_2) scope, (k_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Shows only the message bar. Unlike RefillOsaViewsLambda1 there is no skip branch, so
     * showMessageBar runs on every call.
     */
    public final void Content(q.d_2 animatedVisibilityScope, k_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        if (n_2.G()) {
            n_2.S(1245627834, changed, -1, "com.example.app.refill.store.ComposableSingletons$RefillStoreViewsKt.lambda-2.<anonymous> (RefillStoreViews.kt:121)");
        }
        RefillStoreViewsKt.showMessageBar(composer, 0);
        if (n_2.G()) {
            n_2.R();
        }
    }
}
