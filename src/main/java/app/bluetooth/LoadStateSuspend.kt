/*
 * Suspending function object that returns the reader driver's deviceStatus result.
 */
package app.bluetooth

import kotlinx.coroutines.CoroutineScope

class LoadStateSuspend(
    private val reader: BluebirdReader,
) {
    suspend operator fun invoke(scope: CoroutineScope) = reader.driver.deviceStatus()
}
