/*
 * Maps each battery state through the reader's toBatteryStatus and forwards the resulting
 * BatteryStatus to the downstream collector.
 */
package app.bluetooth

import kotlinx.coroutines.flow.FlowCollector
import reader2.BatteryStatus
import rfid.battery.BatteryState

class TransformingCollector(
    private val downstream: FlowCollector<BatteryStatus>,
    private val reader: BluebirdReader,
) : FlowCollector<BatteryState> {
    override suspend fun emit(value: BatteryState) {
        downstream.emit(reader.toBatteryStatus(value))
    }
}
