/*
 * Function object that returns the reader's getActiveState flow on every call.
 */
package app.bluetooth

import kotlinx.coroutines.flow.Flow

class FlowProvider(
    private val reader: BluebirdReader,
) : () -> Flow<*> {
    override operator fun invoke(): Flow<*> = reader.getActiveState()
}
