/*
 * Runs a suspending block through withContext on the main dispatcher. The caller suspends until
 * the block returns, and its result is passed back.
 */
package app.flow3;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public abstract class IoRunner {

    public static final Object runInIo(Function2 block, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getMain(), block, continuation);
    }

    
}
