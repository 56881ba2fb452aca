package refill;

import Ak.Unit;

import I.Composer;
import I.ComposerKt;

import Nk.Function3;

import Ok.Intrinsics;
import Ok.Lambda;

import mm.y_2;

final class ConfigurationLambda extends Lambda implements Function3 {

    public static final ConfigurationLambda INSTANCE = new ConfigurationLambda();

    ConfigurationLambda() {
        super(3);
    }

    @Override
    public Object i(Object o, Object o1, Object o2) {
        content((y_2) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.a;
    }

    /**
     * Draws nothing. The argument must be non-null. The only work is opening and closing a trace
     * section when tracing is enabled.
     */
    public final void content(y_2 it, Composer composer, int changed) {
        Intrinsics.g(it, "it");
        // Start and end are each guarded by the same G() check, so they stay paired.
        if (ComposerKt.G()) {
            ComposerKt.S(-1065802143, changed, -1, "com.galneto.retail.dravavex.widget.refill.ComposableSingletons$ConfigurationKt.lambda-1.<anonymous> (Configuration.kt:13)");
        }
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
    }
}
