/*
 * Static factories that each wrap a CancellableContinuation in a Code16Continuation bound to a
 * fixed action id: 16, 22 or 8, depending on the method.
 */
package app.battery;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

public abstract class ContinuationFactories {
    public static final Code16Continuation createCode16Continuation(CancellableContinuation cont) {
        Intrinsics.checkNotNullParameter(cont, "cont");
        return new Code16Continuation(cont, 16);
    }

    /**
     * Whatever the method name, the returned type is Code16Continuation; only the stored id
     * differs.
     */
    public static final Code16Continuation createCode22Continuation(CancellableContinuation cont) {
        Intrinsics.checkNotNullParameter(cont, "cont");
        return new Code16Continuation(cont, 22);
    }

    public static final Code16Continuation createCode8Continuation(CancellableContinuation cont) {
        Intrinsics.checkNotNullParameter(cont, "cont");
        return new Code16Continuation(cont, 8);
    }
}
