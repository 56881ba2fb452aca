/*
 * Reports the connected RFID reader to a team count session whenever its serial differs from the
 * last one sent, but only while messaging can send, team info is present and a reader exists.
 * Three inputs feed the shared fields: a LiveData observer for the reader, one for team info, and
 * a coroutine that drains a channel of connection states. Each input updates its field and then
 * calls maybeSendSerial, which checks readiness and whether the serial changed. The send runs in
 * its own coroutine, and stop removes both observers before stopping the worker.
 */
package app.expectedstock5

import app.count.model.ReaderInfoModel
import app.count.model.TeamInfoModel
import app.count.session.ConnectionState
import app.flow3.ScopedWorker
import app.lifecycle.observeOnMainAsync
import app.lifecycle.removeObserverOnMain
import app.teamcount.TeamCountSession
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo

class ConnectedReaderPresenter(
    private val connectedReader: LiveData<RfidReaderInfo>,
    private val messagingStatus: ReceiveChannel<ConnectionState>,
    private val teamCount: TeamCountSession,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ScopedWorker(dispatcher) {

    /**
     * Keeps only the first team info received; any state other than CAN_SEND clears it so the next
     * emission is taken.
     */
    private var readerInfo: TeamInfoModel? = null
    private var canSend: Boolean = false
    /**
     * Starts null like currentSerial, so nothing is sent until a reader emits a serial different
     * from the last one reported.
     */
    private var sentSerial: String? = null
    private var currentSerial: String? = null

    private fun hasSerialChanged(): Boolean {
        return currentSerial != sentSerial
    }

    private fun isReadyToSend(): Boolean {
        return readerInfo != null && canSend && connectedReader.value != null
    }

    private val readerListener = Observer<RfidReaderInfo> { onReaderChanged(it) }
    private val infoListener = Observer<TeamInfoModel> { onReaderInfo(it) }

    init {
        teamCount.teamInfoLiveData.observeOnMainAsync(infoListener)
        connectedReader.observeOnMainAsync(readerListener)

        observeMessagingStatus()
    }

    private fun observeMessagingStatus() {
        // Uses the main dispatcher, where LiveData observers also run, so every field here is
        // written on one thread.
        launch(Dispatchers.Main) {
            // Suspends until the next state arrives and ends only when the channel closes or the
            // scope is cancelled.
            for (state in messagingStatus) {
                when (state){
                    ConnectionState.CAN_SEND -> {
                        canSend = true
                    }
                    else -> {
                        // Losing the ability to send drops the cached team info
                        readerInfo = null
                        canSend = false
                    }
                }
                // Called on every state, so regaining CAN_SEND can trigger a send if team info and
                // a reader are already present.
                maybeSendSerial()
            }
        }
    }

    private fun maybeSendSerial() {
        if (isReadyToSend()){
            when {
                hasSerialChanged() -> {
                    registerReader()
                }
            }
        }
    }

    private fun registerReader() {
        connectedReader.value?.let { connectedReader ->
            if (connectedReader.isConnected()) {
                // sentSerial is set only after sendReaderConnected returns, so a trigger that
                // arrives before then still sees a changed serial and sends again.
                launch {
                    teamCount.sendReaderConnected(
                        ReaderInfoModel(
                            connectedReader.readerType.toString(),
                            connectedReader.modelNumber,
                            connectedReader.name,
                            connectedReader.serialNumber
                        )
                    )
                    // Records currentSerial as it is when the send finishes, which may differ from
                    // the serial that was sent.
                    sentSerial = currentSerial
                }
            }
        }
    }

    private fun onReaderChanged(rfidReaderInfo: RfidReaderInfo) {
        currentSerial = rfidReaderInfo.serialNumber
        maybeSendSerial()
    }

    private fun onReaderInfo(info: TeamInfoModel) {
        if (readerInfo == null){
            readerInfo = info
            maybeSendSerial()
        }
    }

    override fun stop() {
        teamCount.teamInfoLiveData.removeObserverOnMain(infoListener)
        connectedReader.removeObserverOnMain(readerListener)
        super.stop()
    }
}
