package app.concurrent.lock;

import kotlin.jvm.functions.Function0;

/**
 * A block of code that also reports a cancellation state.
 */
public interface CancellableBlock extends Function0 {
    /**
     * Adds a cancellation query to a no-argument block.
     */
    public abstract boolean isCancelled();
}
