/*
 * Declares a factory that wraps plain Kotlin functions into the lock package's handler, predicate,
 * block and cancellable types, and also supplies a cache and a key-scoped strategy; only the
 * signatures are defined here.
 */
package app.concurrent.lock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface LockFactory {

    InterruptionHandler createHandler(Function1 handler);

    KeyValueCache createCache();

    InterruptPredicate createPredicate(Function1 predicate);

    LockScopedAction createStrategy();

    Block createBlock(Function0 action);

    CancellableBlock createCancellable(Function0 action, Function1 cancellable, Function1 checkCancelled);

    CancellableBlock createCancellableBlock(Function0 action);

    Object runUninterruptibly(Function0 action);

    CancellableBlock createValued(Function0 action, Object value);
}
