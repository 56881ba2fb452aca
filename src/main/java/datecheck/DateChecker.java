/*
 * Suspending check that reports a DateValidity, one of three outcomes.
 */
package datecheck;

import kotlin.coroutines.Continuation;

public interface DateChecker {
    Object check(Continuation<? super DateValidity> continuation);
}
