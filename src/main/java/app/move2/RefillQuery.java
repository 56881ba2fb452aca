/*
 * Declares one suspending query, taking a scope, a set, two strings and three callbacks, with the
 * Continuation added at the end.
 */
package app.move2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public interface RefillQuery {

  Object query(CoroutineScope coroutineScope, Set set, String str, String str2, Function1 function1,
      Function0 provider, Function1 function12, Continuation continuation);
}
