/*
 * Suspending fetch contract that takes an options map plus success and failure callbacks, all
 * raw-typed.
 */
package app.session3;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.util.Map;

public interface RemoteConfigFetcher {

    public Object fetchConfigs(Map options, Function2 onSuccess, Function2 onFailure, Continuation continuation);
}
