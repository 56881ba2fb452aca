/*
 * Default for Configuration's connectNavigateToIdentifyEvent. invoke casts its argument to
 * LiveData, and handleIdentifyEvent only checks it is non-null. A null argument throws, a
 * non-LiveData throws ClassCastException, and anything else has no effect.
 */
package refill;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LiveData;

final class IdentifyEventLambda extends Lambda implements Function1 {

    public static final IdentifyEventLambda INSTANCE = new IdentifyEventLambda();

    IdentifyEventLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object event) {
        handleIdentifyEvent((LiveData) event);
        return Unit.INSTANCE;
    }

    public final void handleIdentifyEvent(LiveData it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
