package ui.sticky;

import Ak.Unit;

import Nk.Function0;

import Ok.Lambda;

/**
 * Shared do-nothing callback. invoke returns Unit and changes no state.
 */
final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
