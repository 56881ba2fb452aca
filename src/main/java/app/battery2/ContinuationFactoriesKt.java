/*
 * Creates SingleCodeContinuation instances bound to commands 16, 22 and 8, and each one completes
 * its coroutine on the kind-0 callback for that command. Every call returns a new instance
 * wrapping the given continuation.
 */
package app.battery2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

public abstract class ContinuationFactoriesKt {
    public static final SingleCodeContinuation code16Continuation(CancellableContinuation cont) {
        Intrinsics.checkNotNullParameter(cont, "cont");
        return new SingleCodeContinuation(cont, 16);
    }

    public static final SingleCodeContinuation code22Continuation(CancellableContinuation cont) {
        Intrinsics.checkNotNullParameter(cont, "cont");
        return new SingleCodeContinuation(cont, 22);
    }

    public static final SingleCodeContinuation code8Continuation(CancellableContinuation cont) {
        Intrinsics.checkNotNullParameter(cont, "cont");
        return new SingleCodeContinuation(cont, 8);
    }
}
