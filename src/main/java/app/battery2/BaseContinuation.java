/*
 * Connects callback dispatch to a suspended coroutine. Subclasses override an onCode hook from
 * CallbackDispatcher and end the wait through resumeSafely or resumeWithException. An optional
 * completion block, set through setCompletionBlock, runs before either resume. It runs again if
 * the continuation turns out to be cancelled when resumed, so it may run twice for one wait.
 */
package app.battery2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;

public abstract class BaseContinuation extends CallbackDispatcher {

    private final CancellableContinuation continuation;
    /**
     * Null until setCompletionBlock is called. Each use reads the current value, so setting it
     * later still affects later resumes.
     */
    private Function0 completionBlock;

    public BaseContinuation(CancellableContinuation cont) {
        Intrinsics.checkNotNullParameter(cont, "cont");
        this.continuation = cont;
    }

    public final void setCompletionBlock(Function0 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.completionBlock = block;
    }

    /**
     * Runs the completion block, then resumes with value and a cancellation handler. If the
     * continuation is already cancelled, the value is dropped and the handler invokes the block a
     * second time.
     */
    protected void resumeSafely(Object value) {
        Function0 completion = this.completionBlock;
        if (completion != null) {
            completion.invoke();
        }
        // Runs the completion block again if the continuation is cancelled.
        final class CancellationHandler extends Lambda implements Function1 {
            CancellationHandler() {
                super(1);
            }

            public final void handle(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Function0 block = BaseContinuation.this.completionBlock;
                if (block != null) {
                    block.invoke();
                }
            }

            @Override
            public Object invoke(Object throwable) {
                handle((Throwable) throwable);
                return Unit.INSTANCE;
            }
        }
        this.continuation.resume(value, new CancellationHandler());
    }

    protected void resumeWithException(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Function0 completion = this.completionBlock;
        if (completion != null) {
            completion.invoke();
        }
        Continuation continuation = this.continuation;
        // createFailure wraps the exception so that resumeWith rethrows it at the coroutine's
        // suspension point.
        continuation.resumeWith(ResultKt.createFailure(exception));
    }
}
