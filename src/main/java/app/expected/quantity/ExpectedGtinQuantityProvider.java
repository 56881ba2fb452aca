/*
 * Suspend-style loader: load returns its result or a coroutine suspension marker.
 */
package app.expected.quantity;

import kotlin.coroutines.Continuation;

public interface ExpectedGtinQuantityProvider {
    Object load(Continuation continuation);
}
