/*
 * Suspending function object that reads the driver version string and wraps it in FirmwareVersion.
 */
package app.bluetooth

import kotlinx.coroutines.CoroutineScope
import reader2.FirmwareVersion

class ReadStringSuspend(
    private val reader: BluebirdReader,
) {
    suspend operator fun invoke(scope: CoroutineScope) = FirmwareVersion(reader.driver.version())
}
