/*
 * Reads tag IDs from the driver and returns their id values as a set, which drops duplicate IDs.
 */
package app.bluetooth

import kotlinx.coroutines.CoroutineScope

class TagIdListSuspend(
    private val reader: BluebirdReader,
) {
    suspend operator fun invoke(scope: CoroutineScope) = reader.driver.readTagId().map { it.id }.toSet()
}
