/*
 * Suspending function object that returns the reader driver's readerLibVersion result.
 */
package app.bluetooth

import kotlinx.coroutines.CoroutineScope

class ReadStateSuspend(
    private val reader: BluebirdReader,
) {
    suspend operator fun invoke(scope: CoroutineScope) = reader.driver.readerLibVersion()
}
