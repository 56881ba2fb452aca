/*
 * Adds firmware access on top of RfidReaderBase. The same RfidReaderFirmware is passed to the base
 * constructor, so firmware, config and execute read it directly while the inherited methods
 * delegate through the base.
 */
package rfid5

import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import reader2.FirmwareVersion

abstract class RfidReaderFirmwareWrapper(private val rfidReaderFirmware: RfidReaderFirmware) : RfidReaderBase(rfidReaderFirmware), RfidReaderFirmwareInfo {

    override fun getReader(): RfidReaderFirmware {
        // The cast holds because super.getReader returns the constructor argument, which is this
        // same object.
        return super.getReader() as RfidReaderFirmware
    }

    override fun getFirmware(): FirmwareVersion {
        return rfidReaderFirmware.firmware
    }

    override val config: FirmwareVersion
        get() = rfidReaderFirmware.config

    override fun execute(source: Hm.g_2): Flow<*> {
        return RxJavaBridge.toV2Flowable(rfidReaderFirmware.execute(source)).asFlow()
    }
}
