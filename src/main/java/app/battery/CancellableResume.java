/*
 * Bridges driver result callbacks to one suspended coroutine. Subclasses receive results through
 * the dispatch hooks they inherit, and finish the wrapped CancellableContinuation with resumeValue
 * or resumeWithException. An optional callback set through setOnCancel runs before either resume.
 * On the value path it is also handed to the continuation through a CancelHandler.
 */
package app.battery;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;

public abstract class CancellableResume extends ResumeDispatcher {
    /**
     * kotlinx lets a continuation complete once; after a normal resume, a second resume on the
     * same object throws IllegalStateException.
     */
    private final CancellableContinuation continuation;
    /**
     * Stays null until setOnCancel is called; a later call replaces the earlier block.
     */
    private Function0 onCancel;

    public CancellableResume(CancellableContinuation cont) {
        Intrinsics.checkNotNullParameter(cont, "cont");
        this.continuation = cont;
    }

    /**
     * Static so the inner handler can read the callback when cancellation happens, not when the
     * handler was created.
     */
    public static final Function0 getOnCancel(CancellableResume resume) {
        return resume.onCancel;
    }

    public final void setOnCancel(Function0 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.onCancel = block;
    }

    // Runs the cancel callback if the continuation is cancelled while being resumed.
    private final class CancelHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
        CancelHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Throwable cause) {
            invokeOnCancel(cause);
            return Unit.INSTANCE;
        }

        public final void invokeOnCancel(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Function0 onCancel = CancellableResume.getOnCancel(CancellableResume.this);
            if (onCancel != null) {
                onCancel.invoke();
            }
        }
    }

    protected void resumeValue(Object value) {
        Function0 onCancel = this.onCancel;
        if (onCancel != null) {
            onCancel.invoke();
        }
        // If the continuation was already cancelled, the handler runs, so on this path the
        // callback can run twice: once above and once from the handler.
        this.continuation.resume(value, new CancelHandler());
    }

    protected void resumeWithException(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Function0 onCancel = this.onCancel;
        if (onCancel != null) {
            onCancel.invoke();
        }
        Continuation continuation = this.continuation;
        // createFailure wraps the exception in a failed Result, so the suspended caller sees it
        // thrown; this path attaches no cancellation handler.
        continuation.resumeWith(ResultKt.createFailure(exception));
    }
}
