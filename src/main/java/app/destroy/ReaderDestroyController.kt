/*
 * Runs a tag destroy through whichever reader the connectedReader LiveData currently holds. An
 * observer registered at construction stores the latest reader and switches it to the destroy
 * action type. startReading4 converts the EPC URI to hex, computes candidate passwords and runs
 * identify on a background job, and the resulting Outcome goes out through destroyChannel. Only
 * one read job is kept, so each new start cancels the previous one. stop detaches the observer,
 * closes the channel and cancels the job.
 */
package app.destroy

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.action.ActionType
import app.epc2.EpcResultMapper
import app.flow3.ScopedWorker
import app.lifecycle.observeOnMainAsync
import app.lifecycle.removeObserverOnMain
import app.tdt.TdtModule
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import reader2.ReaderConstants
import reader2.TagResult
import result.outcome.Outcome
import rfid.password.PasswordCalculator
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import java.util.concurrent.CancellationException

class ReaderDestroyController(
    private val tdt: TdtModule,
    private val connectedReader: LiveData<RfidReaderInfo>,
    // each generator derives one kill password candidate from the EPC
    private val killPasswordGenerators: List<PasswordCalculator>,

    dispatcher: CoroutineDispatcher = Dispatchers.Default

) : ScopedWorker(dispatcher) {

    /**
     * Holds only the latest identify job, so that a new start or stop can cancel it.
     */
    private var readJob: Job? = null;

    // the reader that is currently connected
    private var reader: RfidReaderInfo? = null

    /**
     * Exposed read-only but created as a default rendezvous Channel, so each send in the read job
     * suspends until a consumer receives it. Only stop closes it.
     */
    val destroyChannel: ReceiveChannel<Outcome> = Channel<Outcome>()

    // keeps track of the connected reader and switches it to destroy mode
    private val readerObserver = Observer<RfidReaderInfo> { mainReader ->
        this.reader = mainReader
        // The reader field is updated at once, while setActionType runs later in this worker's
        // scope, because the observer callback cannot suspend.
        launch {
            mainReader.setActionType(ActionType.DESTROY)
        }
    }

    init {
        connectedReader.observeOnMainAsync(readerObserver)
    }

    /**
     * Produces one password per generator, in generator order. An empty generator list yields an
     * empty array for identify.
     */
    private fun matchEntries(epcUri: String): List<Long> {
        return killPasswordGenerators.map { calculator -> calculator.calculate(epcUri)
        }
    }

    // a failed first attempt is retried without any kill password
    private suspend fun fetchDestroyResult(epcUrl: String, reader: RfidReaderInfo, tagResult: TagResult):
            Outcome {
        // The first identify, made with the generated passwords, is mapped here. Any outcome other
        // than Failure is returned as it is.
        val firstAttempt = EpcResultMapper.mapResult(tagResult)

        if(firstAttempt !is Outcome.Failure) {
            return  firstAttempt
        }
        val secondRetry = reader.identify(epcUrl, longArrayOf())

        val secondAttempt = EpcResultMapper.mapResult(secondRetry)

        return secondAttempt
    }

    private fun identifyAndDestroy(epcUri: String, reader: RfidReaderInfo) {
        readJob = launch(backgroundContext()) {
            try {
                val epcFormat = matchEntries(epcUri)

                val tagResult = reader.identify(epcUri, epcFormat.toLongArray())

                val outcome = fetchDestroyResult(epcUri, reader, tagResult)

                // A job cancelled by a newer start or by stop skips sending its outcome.
                if (isActive) {
                    (destroyChannel as Channel<Outcome>).send(outcome)
                }
            } catch (e: Exception) {
                // Cancellation also lands here, since CancellationException is an Exception.
                // isActive is then false, so nothing is logged or sent. Other errors become
                // Outcome.Failure, so the consumer still gets a result.
                if(isActive) {
                    Logger.error("Reader identify throws an exception ${e.message}")
                    (destroyChannel as Channel<Outcome>).send(Outcome.Failure)
                }
            }
        }
    }

    private fun cancelReadJob() {
        try {
            readJob?.cancel()
        } catch (e: CancellationException) {
            Logger.error("stopReading() threw exception; cancel() failed ${e.message}")
        }
    }

    /**
     * Both sound methods return null and play nothing until the observer has delivered a reader.
     */
    fun sendFailure() = reader?.playSound(ReaderConstants.NotificationSound.Failure)

    fun sendSuccess() = reader?.playSound(ReaderConstants.NotificationSound.Success)

    /**
     * Throws IllegalStateException through error when no reader has been observed yet. If the
     * reader exists but is not connected, the old job is still cancelled and no new one starts.
     */
    fun startReading4(epcUri: String) {
        cancelReadJob()

        val connectedReader = this.reader
        if (connectedReader != null) {
            // The identify calls get the hex form from tdt, not the original URI.
            val epcNoFilter =  tdt.epcUriToHexString(epcUri)

            if(connectedReader.isConnected()) {
                identifyAndDestroy(epcNoFilter, connectedReader)
            }

        } else {
            error("startReading() called but there is no connected reader!")
        }
    }

    /**
     * The observer is removed first so that no more reader updates arrive. Then the channel is
     * closed and the job cancelled before the parent scope stops.
     */
    override fun stop() {
        connectedReader.removeObserverOnMain(readerObserver)
        (destroyChannel as Channel<Outcome>).close()
        cancelReadJob()
        super.stop()
    }
}
