/*
 * Default for Configuration's connectRefillListWidgetItemCollectedEvent. invoke casts its argument
 * to LiveData, and handleItemCollected only checks it is non-null. A null argument throws, a
 * non-LiveData throws ClassCastException, and anything else has no effect.
 */
package refill;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LiveData;

final class ItemCollectedLambda extends Lambda implements Function1 {

    public static final ItemCollectedLambda INSTANCE = new ItemCollectedLambda();

    ItemCollectedLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object event) {
        handleItemCollected((LiveData) event);
        return Unit.INSTANCE;
    }

    public final void handleItemCollected(LiveData it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
