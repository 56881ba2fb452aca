/*
 * A no-argument function that forwards to the wrapped action and returns Unit, dropping whatever
 * the action returned.
 */
package ui.sticky;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class InvokeActionWrapper extends Lambda implements Function0 {
    final Function0 $action;

    InvokeActionWrapper(Function0 action) {
        super(0);
        this.$action = action;
    }

    public final void runAction() {
        this.$action.invoke();
    }

    @Override
    public Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }
}
