package app.concurrent.lock;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Wrapper for some {@code Lock} implementation that keeps trying to acquire the lock and runs the provided
 * cancellation check between attempts.
 */
public final class InterruptibleLock extends DelegatingLock {


    /**
     * Runs about every 50 ms while waiting. It can end the wait only by throwing, and that
     * exception leaves lock() unhandled.
     */
    private final Runnable checkCancelled;
    private final Function1 interruptionHandler;


    public InterruptibleLock(Runnable checkCancelled, Function1 interruptedExceptionHandler) {
        // Uses a fresh ReentrantLock as the delegate.
        this(new ReentrantLock(), checkCancelled, interruptedExceptionHandler);
    }

    /**
     * Instantiates a new Interruptible lock.
     *
     * @param lock                        a Lock implementation to which current wrapper will add checking for
     *                                    cancelling callback and acquire attempt timeout.
     * @param checkCancelled              run after every failed attempt to acquire the lock.
     * @param interruptedExceptionHandler handles an interruption while waiting for the lock.
     */
    public InterruptibleLock(Lock lock, Runnable checkCancelled, Function1 interruptedExceptionHandler) {
        // super must come first in Java. The superclass constructor already rejects a null lock.
        super(lock);
        Intrinsics.checkNotNullParameter(lock, "lock");
        Intrinsics.checkNotNullParameter(checkCancelled, "checkCancelled");
        Intrinsics.checkNotNullParameter(interruptedExceptionHandler, "interruptedExceptionHandler");
        this.checkCancelled = checkCancelled;
        this.interruptionHandler = interruptedExceptionHandler;
    }

    /**
     * Acquires the current instance of lock (blocks until the lock may be acquired).
     *
     * <p>If the current thread doesn't acquire the lock within 50 millis, the cancellation check is run and the
     * current thread retries to acquire the lock. An interruption while waiting is passed to the handler.</p>
     */
    @Override
    public void lock() {
        try {
            // A timed tryLock can be interrupted. A 200 ms wait gives about four cancellation
            // checks.
            while (!this.getDelegate().tryLock(50L, TimeUnit.MILLISECONDS)) {
                checkCancelled.run();
            }
        } catch (InterruptedException ex) {
            // If the handler returns rather than throws, lock() returns without the lock held. A
            // later unlock() on a ReentrantLock then throws IllegalMonitorStateException. The
            // interrupt flag is already cleared at this point.
            interruptionHandler.invoke(ex);
        }
    }
}
