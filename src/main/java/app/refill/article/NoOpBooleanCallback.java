/*
 * Shared Boolean callback that ignores its argument; RefillSuggestions passes it to
 * RefillListWidgetItem. A null Boolean still throws NullPointerException when unboxed.
 */
package app.refill.article;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpBooleanCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    NoOpBooleanCallback() {
        super(1);
    }

    public final void invoke(boolean it) {
    }

    @Override
    public Unit invoke(Boolean bl) {
        invoke(bl.booleanValue());
        return Unit.INSTANCE;
    }
}
