/*
 * Zero-argument click handler that forwards each invocation to the navigateToMove callback it
 * wraps; BottomBarContent creates and remembers it for the move button.
 */
package app.refill.article;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NavigateToMoveAction extends Lambda implements Function0 {
    final Function0 navigateToMove;

    NavigateToMoveAction(Function0 navigateToMove) {
        super(0);
        this.navigateToMove = navigateToMove;
    }

    public final void navigate() {
        navigateToMove.invoke();
    }

    @Override
    public Object invoke() {
        navigate();
        return Unit.INSTANCE;
    }
}
