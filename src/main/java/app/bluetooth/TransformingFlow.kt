/*
 * Presents a battery state flow as a BatteryStatus flow. Every collect call collects the source
 * again through a new TransformingCollector bound to the same reader.
 */
package app.bluetooth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import reader2.BatteryStatus
import rfid.battery.BatteryState

class TransformingFlow(
    private val source: Flow<BatteryState>,
    private val reader: BluebirdReader,
) : Flow<BatteryStatus> {
    override suspend fun collect(collector: FlowCollector<BatteryStatus>) {
        source.collect(TransformingCollector(collector, reader))
    }
}
