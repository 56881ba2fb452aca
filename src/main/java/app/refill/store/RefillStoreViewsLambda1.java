package app.refill.store;

import I.R0_2;
import I.k_2;
import I.n_2;
import I.v_2;
import I.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import o0.y_2;

import ui.sticky.ViewsKt;

final class RefillStoreViewsLambda1 extends Lambda implements Function3 {

    public static final RefillStoreViewsLambda1 INSTANCE = new RefillStoreViewsLambda1();

    RefillStoreViewsLambda1() {
        super(3);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Wrong argument types throw ClassCastException before Content runs.
        Content((q.d_2) scope, (k_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(q.d_2 animatedVisibilityScope, k_2 composer, int changed) {
        // A null scope throws here, before any composer call is made.
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        if (n_2.G()) {
            n_2.S(-55230809, changed, -1, "com.example.app.refill.store.ComposableSingletons$RefillStoreViewsKt.lambda-1.<anonymous> (RefillStoreViews.kt:72)");
        }
        // Inlined column layout holding a full-screen progress indicator
        composer.e(-483455358);
        // The openings e, e, t and e are closed below in reverse order by N, O, N and N; keep them
        // paired when changing the layout.
        V.g_2.a_2 companion = V.g_2.a_5;
        y_2 columnMeasurePolicy = v.g_2.a(v.b_2.a.f(), V.b_2.a.j(), composer, 0);
        composer.e(-1323940314);
        int currentCompositeKeyHash = I.i_2.a(composer, 0);
        v_2 currentCompositionLocalMap = composer.F();
        q0.g_2.a_2 companion2 = q0.g_2.m2;
        Function0 constructor = companion2.a();
        Function3 materializer = o0.q_2.a(companion);
        if (!(composer.v() instanceof I.e_2)) {
            I.i_2.c();
        }
        composer.t();
        if (composer.o()) {
            composer.P(constructor);
        } else {
            composer.H();
        }
        k_2 updater = y1_2.a(composer);
        y1_2.b(updater, columnMeasurePolicy, companion2.c());
        y1_2.b(updater, currentCompositionLocalMap, companion2.e());
        Function2 setCompositeKeyHash = companion2.b();
        // The hash is written only when updater.o() is true or the stored value differs, so an
        // unchanged hash costs no write.
        if (updater.o() || !Intrinsics.areEqual(updater.g(), Integer.valueOf(currentCompositeKeyHash))) {
            updater.I(Integer.valueOf(currentCompositeKeyHash));
            updater.A(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
        }
        materializer.invoke(R0_2.a(R0_2.b(composer)), composer, 0);
        composer.e(2058660585);
        // The progress bar is the column's only child.
        ViewsKt.fullScreenCircularProgressBar(v.i_2.a, composer, 6);
        composer.N();
        composer.O();
        composer.N();
        composer.N();
        if (n_2.G()) {
            n_2.R();
        }
    }
}
