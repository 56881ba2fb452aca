/*
 * Creates a Code1Continuation that completes on the kind-1 callback for command 47.
 */
package app.battery2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

public abstract class CodeContinuationFactoryKt {
    public static final Code1Continuation code47Continuation(CancellableContinuation cont) {
        Intrinsics.checkNotNullParameter(cont, "cont");
        return new Code1Continuation(cont, 47);
    }
}
