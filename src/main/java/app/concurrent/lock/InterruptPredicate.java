package app.concurrent.lock;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function that can also answer a boolean question about a value.
 */
public interface InterruptPredicate extends Function1 {
    /**
     * @param value the value to check.
     * @return a <code>boolean</code> result for the given value.
     */
    boolean matches(Object value);
}
