/*
 * Base for workers that serve as their own coroutine scope. Coroutines launched in it run on the
 * given dispatcher under one shared job, and stop cancels that job along with its children.
 */
package app.flow3;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import com.galneto.retail.architecture.util.Stoppable;

public abstract class ScopedWorker implements CoroutineScope, Stoppable {

    private final CoroutineDispatcher dispatcher;

    private final CompletableJob scope;

    public ScopedWorker(CoroutineDispatcher dispatcher) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.dispatcher = dispatcher;
        // Created with no parent job, so cancelling an outer scope does not reach this one.
        this.scope = JobKt.Job(null);
    }

    public final CompletableJob getScope() {
        return this.scope;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.plus(this.dispatcher);
    }

    @Override
    public void stop() {
        // Cancellation is permanent: coroutines launched in this scope afterwards start already
        // cancelled.
        this.scope.cancel(null);
    }
}
