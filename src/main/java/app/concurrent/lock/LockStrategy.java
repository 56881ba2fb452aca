package app.concurrent.lock;

import kotlin.jvm.functions.Function1;

/**
 * A wrapper for some lock implementation.
 *
 */
public interface LockStrategy {

    /**
     * Locks the lock represented by the corresponding implementation.
     */
    void lock();

    /**
     * Unlocks the lock represented by the corresponding implementation.
     */
    void unlock();

    /**
     * Makes the factory reachable through the interface as LockStrategy.Companion.
     */
    LockStrategy.LockStrategyFactory Companion = LockStrategy.LockStrategyFactory.INSTANCE;


    final class LockStrategyFactory {


        private LockStrategyFactory() {
        }

        /**
         * Creates an interruptible lock when both callbacks are given, a plain reentrant one otherwise.
         */
        public final DelegatingLock create(Runnable checkCancelled, Function1 interruptionHandler) {
            DelegatingLock lock;
            // Both callbacks are required. If either is null, lock() blocks without cancellation
            // checks.
            if (checkCancelled != null && interruptionHandler != null) {
                lock = new InterruptibleLock(checkCancelled, interruptionHandler);
            } else {
                // Mask 1 makes DelegatingLock create its own ReentrantLock, so the null lock is
                // never stored.
                lock = new DelegatingLock(null, 1, null);
            }

            return lock;
        }

        static final LockStrategy.LockStrategyFactory INSTANCE = new LockStrategy.LockStrategyFactory();

    }
}
