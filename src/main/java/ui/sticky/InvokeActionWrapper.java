package ui.sticky;

import Ak.Unit;

import Ok.Lambda;

import Nk.Function0;

/**
 * Adapts the wrapped action so whatever it returns is dropped and Unit is returned instead.
 */
final class InvokeActionWrapper extends Lambda implements Function0 {
    final Function0 $action;

    InvokeActionWrapper(Function0 action) {
        this.$action = action;
        super(0);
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
