package testsupport

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import java.lang.reflect.Proxy

/**
 * A connected reader with the label [epcUri] in its field: each identify or cycle count finds that
 * one label, and its trigger is [trigger]. Feedback is taken and dropped.
 */
fun labelReader(epcUri: String, trigger: MutableSharedFlow<Unit>): RfidReaderV2 {
    val hex = TDTModule.getInstance().provideTDT().hexFromEpcUri(epcUri)
    return Proxy.newProxyInstance(RfidReaderV2::class.java.classLoader, arrayOf(RfidReaderV2::class.java)) { proxy, method, args ->
        when (method.name) {
            "isConnected" -> true
            "configureForInventory", "feedback" -> Unit
            "buttonUp" -> trigger
            "identify", "cycleCount" -> flowOf(EpcObservation(hex, -40))
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RfidReaderV2
}
