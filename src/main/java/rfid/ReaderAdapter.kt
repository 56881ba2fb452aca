/*
 * Wraps an RfidReaderV2 as a DataSource. client turns the reader's identify() flow into
 * TagObservation items, localStore and remoteStore expose a reader flow source and the given
 * feedback, and writeTag turns a write status into either success or an IOException. The name
 * comes from a DeviceLabel built from the device id and the reader name.
 */
package rfid

import app.device.DeviceLabel
import app.device.NamedItem
import app.navigation2.ScreenOpener
import app.tagging.DataSource
import app.tagging.TagObservation
import bibs.BibsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.galneto.retail.dravavex.devices.domain.EpcObservation as EpcTag
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult as LabelReadStatus
import rfid.flow.RfidReaderFlowSource
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import java.io.IOException

/**
 * Exposes an RFID reader as a tag data source under the given device id
 *
 * @property feedback The object returned as the remote store
 */
class ReaderAdapter(
    deviceId: String,
    private val reader: RfidReaderInfo,
    private val feedback: BibsSource?,
) : DataSource, NamedItem {

    /**
     * This is a getter, so readerInfo, declared below, is already set by the time it runs.
     */
    override val name: String get() = readerInfo.name

    private val readerInfo = DeviceLabel(deviceId, reader.name)

    /**
     * Each access builds a new mapped flow over a fresh identify() call.
     */
    override val client: Flow<TagObservation>
        get() = MappedTagFlow(reader.identify())

    override val localStore: ScreenOpener
        get() = RfidReaderFlowSource(reader)

    override val remoteStore: BibsSource?
        get() = feedback

    override suspend fun writeTag(epc: String, data: String) {
        val writeStatus = reader.writeEpc(epc, data)
        // Only SUCCESS returns; any other status, or null, throws, and the message is null when
        // the status is null.
        when (writeStatus) {
            LabelReadStatus.SUCCESS -> return
            else -> throw IOException(writeStatus?.name)
        }
    }

    private class MappedTagFlow(
        private val upstream: Flow<EpcTag>,
    ) : Flow<TagObservation> {

        override suspend fun collect(collector: FlowCollector<TagObservation>) {
            upstream.collect(MappedTagCollector(collector))
        }
    }

    /**
     * Copies the epcHex, rssi and timestamp of each observation into a TagObservation, with one
     * emit per upstream item.
     */
    private class MappedTagCollector(
        private val downstream: FlowCollector<TagObservation>,
    ) : FlowCollector<EpcTag> {

        override suspend fun emit(value: EpcTag) {
            downstream.emit(
                TagObservation(
                    value.epcHex,
                    value.rssi,
                    value.timestamp,
                )
            )
        }
    }
}
