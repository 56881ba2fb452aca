package app.flow3;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import jm.CompletableJob;
import jm.CoroutineDispatcher;
import jm.CoroutineScope;
import jm.Job;
import jm.w0_2;

import lifecycle.Stoppable;

/**
 * Runs coroutines on the given dispatcher under one job owned by this worker. stop cancels that
 * job and, with it, every coroutine started in this scope.
 */
public abstract class ScopedWorker implements CoroutineScope, Stoppable {

    private final CoroutineDispatcher dispatcher;

    private final CompletableJob scope;

    public ScopedWorker(CoroutineDispatcher dispatcher) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.dispatcher = dispatcher;
        this.scope = w0_2.b(null, 1, null);
    }

    public final CompletableJob getScope() {
        return this.scope;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Every coroutine launched here inherits this job as its parent, which is why cancelling
        // it in stop reaches all of them.
        return this.scope.plus(this.dispatcher);
    }

    @Override
    public void stop() {
        // A cancelled job cannot be restarted, so coroutines launched after stop are cancelled
        // straight away.
        Job.DefaultImpls.cancel$default(this.scope, null, 1, null);
    }
}
