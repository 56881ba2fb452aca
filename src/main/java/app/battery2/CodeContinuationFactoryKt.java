package app.battery2;

import Ok.Intrinsics;

import jm.CancellableContinuation;

public abstract class CodeContinuationFactoryKt {
    /**
     * Binds the continuation to code-1 callbacks that carry 47.
     */
    public static final Code1Continuation code47Continuation(CancellableContinuation cont) {
        Intrinsics.g(cont, "cont");
        return new Code1Continuation(cont, 47);
    }
}
