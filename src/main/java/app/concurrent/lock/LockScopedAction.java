package app.concurrent.lock;

import kotlin.jvm.functions.Function0;

/**
 * Takes a key and a computation and returns a result.
 */
public interface LockScopedAction {

   /**
    * Runs the given computation for the given key.
    *
    * @return the result.
    */
   Object runLocked(Object key, Function0 computation);
}
