package app.battery

import com.galneto.retail.legacy.hal.rfid.driver.DeviceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.async
import kotlinx.coroutines.yield
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rfid.driver.InventoryDriverResponse
import rfid.driver.TriggerDeviceEvent

/**
 * The sled reports inventory data and trigger presses as (type, code, result, object) messages;
 * the dispatchers turn them into driver responses and device events.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReaderResultDispatchTest {

    @Test
    fun inventoryDataBecomesResponsesUntilTheEndCode() = runBlocking {
        val responses = callbackFlow<Any?> {
            val handler = DataFlowHandler(this, this, true)
            // type 0 = completion message; code 5 carries "epc;rssi", 46 ends the inventory
            handler.dispatch(0, 5, 0, "3000AB;RSSI:-61.5")
            handler.dispatch(0, 5, 0, ";RSSI:-40")        // empty EPC: dropped
            handler.dispatch(0, 5, 0, "3001")             // no RSSI field: dropped
            handler.dispatch(1, 5, 0, "3002;RSSI:-40")    // error message type: ignored
            yield()
            handler.dispatch(0, 46, 0, null)
            awaitClose {}
        }
        val all = withTimeout(5000) { responses.toList() }
        assertEquals(1, all.size)
        val response = all[0] as InventoryDriverResponse
        assertArrayEquals(byteArrayOf(0x30, 0x00, 0xAB.toByte()), response.epc)
        // the RSSI is truncated, then scaled by 8
        assertEquals((-61 * 8).toShort(), response.rssi)
    }

    @Test
    fun triggerCodesBecomePressAndRelease() = runBlocking {
        val events = MutableSharedFlow<DeviceEvent>(replay = 4)
        val dispatcher = EventDispatcher(events, CoroutineScope(Dispatchers.Unconfined))
        dispatcher.dispatch(1, 43, 80, null)   // battery code: not a trigger event
        dispatcher.dispatch(1, 41, 0, null)
        dispatcher.dispatch(0, 42, 0, null)    // completion type: ignored
        dispatcher.dispatch(1, 42, 0, null)
        val seen = withTimeout(5000) {
            async { events.replayCache.map { (it as TriggerDeviceEvent).state } }.await()
        }
        assertEquals(listOf(TriggerDeviceEvent.TriggerState.PRESSED, TriggerDeviceEvent.TriggerState.RELEASED), seen)
        assertEquals(TriggerDeviceEvent(TriggerDeviceEvent.TriggerState.PRESSED), withTimeout(5000) { events.first() })
    }
}
