/*
 * Exposes tag reads from a command helper as a Kotlin Flow of QueryResponse values. Collecting
 * readTags first builds one InventorySettings from TslSettings with the device options. It then
 * builds a second one as the session: its tag callback turns each EPC and RSSI into a response on
 * the shared flow, and its connect handler re-sends the device settings. The session is started
 * and the device settings sent when collection starts. When collection ends, pending re-sends are
 * cancelled and the session is stopped. All collectors share one flow, so each new collection
 * rebuilds and replaces session.
 */
package app.torrara

import app.device4.InventorySettings
import app.region.RadarFragmentHelper
import app.torrara.ConnectionListener
import app.settings3.DuplicateRemoval
import app.settings3.Flag
import app.tsl.toInventoriedSession
import app.tsl.toMemoryBank
import app.tsl.toSelectAction
import app.tsl.toSelectTarget
import app.tsl.toSession
import app.tsl.toTarget
import app.tsl.toYesNo
import app.util.hexToBytes
import app.util.toHex
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import rfid.reader.QueryResponse

@Suppress("UnusedFlow")
class TagReader(
    private val asciiCommander: RadarFragmentHelper,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
) {

    /**
     * Holds one extra item without suspending. If a tag arrives before the previous one is taken,
     * the older one is dropped, so tryEmit in the callback always succeeds and never waits.
     */
    private val channel = MutableSharedFlow<QueryResponse>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Replaced on every collection start; onCompletion stops whichever instance was assigned last.
     */
    private var session = InventorySettings()

    fun readTags(readerSettings: TslSettings): Flow<QueryResponse> = channel
        .onStart {
            val device = InventorySettings().apply {
                setMode(Flag.OFF)
                setIoValue(Flag.ON)
                setPower(readerSettings.powerOutputWatts)
                setAudio(readerSettings.soundEnabled.toYesNo())
                // Mask fields are set only when select parameters are given; otherwise they keep
                // the defaults of a fresh InventorySettings.
                readerSettings.selectParameters?.apply {
                    setMask(mask.toHex())
                    setMemoryBankValue(memoryBank.toMemoryBank())
                    setMaskOffset(maskOffsetBits)
                    setMaskLength(maskLengthBits)
                    setSelectAction(selectAction.toSelectAction())
                    setSelectTarget(selectTarget.toSelectTarget())
                }
                setSession(readerSettings.queryParameters.session.toSession())
                setTarget(readerSettings.queryParameters.target.toTarget())
                setInventoriedSession(readerSettings.queryParameters.inventoriedSession.toInventoriedSession())
                setDriveValue(DuplicateRemoval.OFF)
                setTfValue(Flag.ON)
                setIeValue(Flag.ON)
                setPcFlag(Flag.OFF)
                setFlag(Flag.ON)
                setExtraFlag(Flag.OFF)
            }

            session = InventorySettings().apply {
                setReportAll(true)
                setSubTable { tag, _ ->
                    Logger.log("received ${tag.epc}")
                    // The EPC arrives as hex text and is converted to bytes; the RSSI is converted
                    // to Short for the response.
                    val decoded = tag.epc.hexToBytes()
                    val rssi = tag.rssi.toShort()
                    channel.tryEmit(QueryResponse(decoded, rssi, success = true))
                }
                setHandler(object : ConnectionListener {
                    override fun onConnected() {
                        // Re-send the inventory settings shortly after the reader (re)connects
                        scope.launch {
                            delay(10)
                            asciiCommander.send(device)
                        }
                    }

                    override fun onDisconnected() {
                    }
                })
            }

            // The session with its callbacks is started first, then the device settings are sent;
            // a later reconnect repeats only the send.
            asciiCommander.start(session)
            asciiCommander.send(device)

        }
        .onCompletion {
            // Cancels pending reconnect re-sends before stopping the session. The scope stays
            // usable afterwards.
            scope.coroutineContext.cancelChildren()
            // Stops the same session instance that the latest onStart started.
            asciiCommander.stop(session)
        }

}
