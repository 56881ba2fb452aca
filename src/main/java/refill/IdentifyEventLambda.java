package refill;

import Ak.Unit;

import Nk.Function1;

import Ok.Intrinsics;
import Ok.Lambda;

import androidx.lifecycle.LiveData;

final class IdentifyEventLambda extends Lambda implements Function1 {

    public static final IdentifyEventLambda INSTANCE = new IdentifyEventLambda();

    IdentifyEventLambda() {
        super(1);
    }

    @Override
    public Object j(Object o) {
        handleIdentifyEvent((LiveData) o);
        return Unit.a;
    }

    /**
     * Default for connectNavigateToIdentifyEvent. It rejects a null argument and otherwise does
     * nothing.
     */
    public final void handleIdentifyEvent(LiveData it) {
        Intrinsics.g(it, "it");
    }
}
