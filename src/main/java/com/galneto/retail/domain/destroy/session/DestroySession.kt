/*
 * Runs single-tag destroy operations on whichever RFID reader the LiveData currently supplies, and
 * reports each outcome through a rendezvous channel. Construction starts observing the reader, and
 * each new reader is stored and configured for destroy inventory. startDestroy converts an EPC URI
 * to hex and launches a job that tries the generated kill passwords, then retries with no
 * passwords if they were rejected. stop must be called to drop the observer, close the channel and
 * cancel work.
 */
package com.galneto.retail.domain.destroy.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.domain.destroy.mapper.DestroyEpcResultMapper
import com.galneto.retail.domain.destroy.model.DestroyResult
import com.galneto.retail.domain.destroy.passwords.generators.TagPasswordGenerator
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDT
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CancellationException

class DestroySession(
        private val tdt: TDT,
        private val connectedReader: LiveData<RfidReaderV2>,
        val killPasswordGenerators: List<TagPasswordGenerator>,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(dispatcher) {

    /**
     * Created with Channel(), so it is unbuffered: each send suspends until a consumer receives,
     * and results are sent only from the destroy job.
     */
    val destroyResults: ReceiveChannel<DestroyResult> = Channel()
    private var reader: RfidReaderV2? = null
    private var destroyJob: Job? = null

    private val connectedReaderObserver = Observer<RfidReaderV2> { reader ->
        onReaderConnected(reader)
    }

    init {
        connectedReader.safeObserveForever(connectedReaderObserver)
    }

    private fun onReaderConnected(newReader: RfidReaderV2) {
        reader = newReader
        launch {
            newReader.configureForInventory(RfidInventoryType.DESTROY)
        }
    }

    /**
     * Produces one password per generator, in generator order, each computed from the tag's hex
     * EPC.
     */
    private fun generateKillPasswords(epcHex: String): List<Long> {
        return killPasswordGenerators.map { generator -> generator.generatePassword(epcHex) }
    }

    /**
     * Maps the first attempt's result. Only an IncorrectPassword outcome triggers a second destroy
     * call with an empty password array, and that call's mapped result replaces the first.
     */
    private suspend fun destroyEpc(epcHex: String, rfidReader: RfidReaderV2, destroyEpcResult: DestroyEpcResult?): DestroyResult {
        return when (val destroyResult = DestroyEpcResultMapper.mapDestroyResult(destroyEpcResult)) {
            is DestroyResult.IncorrectPassword -> {
                // Retry without any kill passwords
                val factoryKill = rfidReader.destroy(epcHex, longArrayOf()).let {
                    DestroyEpcResultMapper.mapDestroyResult(it)
                }
                factoryKill
            }
            else -> destroyResult
        }
    }

    private fun cancelReading() {
        try {
            destroyJob?.cancel()
        } catch (e: CancellationException) {
            Timber.e("stopReading() threw exception; cancel() failed " + e.message)
        }
    }

    /**
     * Any previous destroy job is cancelled first, so only one attempt reports at a time. Throws
     * if no reader has been delivered yet; if the reader is disconnected, nothing is launched and
     * no result is sent.
     */
    fun startDestroy(epcUri: String) {
        cancelReading()
        val reader = reader
            ?: throw IllegalStateException("startReading() called but there is no connected reader!")
        val epcHex = tdt.hexFromEpcUri(epcUri)
        if (reader.isConnected()) {
            launchDestroy(epcHex, reader)
        }
    }

    override fun stop() {
        connectedReader.safeRemoveObserver(connectedReaderObserver)
        (destroyResults as Channel<DestroyResult>).close()
        cancelReading()
        super.stop()
    }

    fun sendFailureFeedback() = reader?.feedback(RfidReaderCommon.Feedback.Failure)

    fun sendSuccessFeedback() = reader?.feedback(RfidReaderCommon.Feedback.Success)

    private fun launchDestroy(epcHex: String, rfidReader: RfidReaderV2) {
        destroyJob = launch(job) {
            try {
                val generatedPasswords = generateKillPasswords(epcHex)
                val destroyResult =
                    rfidReader.destroy(epcHex, generatedPasswords.toLongArray())
                val destroyEpcResult: DestroyResult = destroyEpc(epcHex, rfidReader, destroyResult)
                // Checked so that a job cancelled by a newer startDestroy or by stop does not send
                // a stale result.
                if (isActive) (destroyResults as Channel<DestroyResult>).send(destroyEpcResult)
            } catch (e: Exception) {
                if (isActive) {
                    Timber.e("Reader identify throws an exception " + e.message)
                    (destroyResults as Channel<DestroyResult>).send(DestroyResult.FailedUnknownReason)
                }
            }
        }
    }
}
