package refill;

import Ak.Unit;

import Nk.Function1;

import Ok.Intrinsics;
import Ok.Lambda;

import androidx.lifecycle.LiveData;

final class ItemCollectedLambda extends Lambda implements Function1 {

    public static final ItemCollectedLambda INSTANCE = new ItemCollectedLambda();

    ItemCollectedLambda() {
        super(1);
    }

    @Override
    public Object j(Object o) {
        handleItemCollected((LiveData) o);
        return Unit.a;
    }

    /**
     * Default for connectRefillListWidgetItemCollectedEvent. It rejects a null argument and
     * otherwise does nothing.
     */
    public final void handleItemCollected(LiveData it) {
        Intrinsics.g(it, "it");
    }
}
