package rfid.flow

import app.navigation2.ScreenOpener
import kotlinx.coroutines.flow.Flow
import rfid5.RfidReaderInfo

/**
 * Each tag event from the reader becomes a placeholder value with no tag data.
 */
class RfidReaderFlowSource(private val rfidReader: RfidReaderInfo): ScreenOpener {
    override fun open(): Flow<Any> {
        val flow = rfidReader.tagFlow()
        return FlowWrapper(flow)
    }
}
