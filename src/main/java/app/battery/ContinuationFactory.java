/*
 * Binds a CancellableContinuation to a StatusContinuation that waits for action id 47.
 */
package app.battery;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

public abstract class ContinuationFactory {
    public static final StatusContinuation createCode47Continuation(CancellableContinuation cont) {
        Intrinsics.checkNotNullParameter(cont, "cont");
        return new StatusContinuation(cont, 47);
    }
}
