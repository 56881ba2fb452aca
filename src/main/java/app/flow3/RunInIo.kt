package app.flow3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs block on the main dispatcher and returns its result to the suspended caller; the Kotlin form
 * of IoRunner.runInIo.
 */
suspend fun <T> runInIo(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)
