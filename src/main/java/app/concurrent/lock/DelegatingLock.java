package app.concurrent.lock;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Wrapper for some {@code Lock} implementation (basic locking behaviour).
 */
public class DelegatingLock implements LockStrategy {

    private final Lock delegate;

    /**
     * When bit 1 of mask is set, the lock argument is ignored and a new ReentrantLock is used. The
     * marker is unused.
     */
    public DelegatingLock(Lock lock, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ReentrantLock() : lock);
    }

    /**
     * Instantiates a new Delegating lock.
     *
     * @param lock a Lock implementation to which current wrapper will delegate all locking actions.
     */
    public DelegatingLock(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        this.delegate = lock;
    }

    /**
     * Lets subclasses use delegate features beyond lock/unlock, such as a timed tryLock.
     */
    protected final Lock getDelegate() {
        return this.delegate;
    }
    /**
     * Acquires the current instance of lock (blocks until the lock may be acquired).
     */
    @Override
    public void lock() {
        this.delegate.lock();
    }

    @Override
    public void unlock() {
        // For a ReentrantLock, unlocking from a thread that does not hold it throws
        // IllegalMonitorStateException.
        this.delegate.unlock();
    }
}
