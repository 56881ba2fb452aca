package app.move2;

import Nk.l_2;

import java.util.Set;

import jm.H_2;

import kotlin.coroutines.Continuation;

public interface RefillQuery {

  /**
   * Kotlin suspend signature: the result may arrive later through the continuation.
   */
  Object query(H_2 coroutineScope, Set set, String str, String str2, l_2 function1,
      Nk.a_2 provider, l_2 function12, Continuation continuation);
}
