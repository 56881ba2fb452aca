package rfid.flow

import app.navigation2.ScreenOpener
import kotlinx.coroutines.flow.Flow
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo

/**
 * Each trigger release of the reader becomes a placeholder value with no tag data.
 */
class RfidReaderFlowSource(private val rfidReader: RfidReaderInfo): ScreenOpener {
    override fun open(): Flow<Any> {
        val flow = rfidReader.buttonUp()
        return FlowWrapper(flow)
    }
}
