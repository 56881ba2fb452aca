/*
 * A LockStrategy singleton whose lock and unlock return at once, so code that uses it gets no
 * mutual exclusion.
 */
package app.concurrent.lock;

public final class NoOpLock implements LockStrategy {


    private NoOpLock() {


    }

    @Override
    public void lock() {
        // No operation
    }

    @Override
    public void unlock() {
        // No operation
    }

    public static final NoOpLock INSTANCE = new NoOpLock();
}
