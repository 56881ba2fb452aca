/*
 * One unit of work run as a coroutine, given its continuation.
 */
package app.steps;

import kotlin.coroutines.Continuation;

public interface Step {
    Object run(Continuation ctx);
}
