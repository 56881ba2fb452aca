/*
 * Runs kill and write operations on a tag by sending a configured command to the reader. Each call
 * then suspends until the response listener on that command resumes or cancels the coroutine.
 * withTimeout bounds each operation, so a reader that never answers ends in a timeout
 * cancellation. Each response first passes through reportErrors, which maps selection and extended
 * error codes to typed exceptions. After that, kill is judged by the reader's success flag and
 * write by the count of words written.
 */
package app.torrara

import app.device4.KillSettings
import app.device4.WsDocument
import app.region.RadarFragmentHelper
import app.settings3.AccessResponseThread2
import app.settings3.ExtendedProtocol
import app.settings3.SelectionConfig
import app.tsl.toMemoryBank
import app.tsl.toYesNo
import app.util.HexUtils
import com.galneto.retail.hal.rfid.driver.exception.MemoryLockedException
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException
import com.galneto.retail.hal.rfid.driver.exception.TagTimeoutException
import io.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import responders.NameNormalizer
import responders.ReaderResponse
import rfid.reader.Passwords
import rfid.reader.WriteParameters

/**
 * Wrapper for tag operations like kill and write.
 * Sends commands to the RFID reader and throws exceptions on failure.
 */
internal class TagCommands(private val asciiCommander: RadarFragmentHelper) {

    /**
     * Kill a tag using the provided password.
     *
     * @throws TimeoutCancellationException if the command times out.
     * @throws RFIDReaderDeviceDriverException or a more specific tag exception if the reader reports an error.
     */
    suspend fun killTag(passwords: Passwords, settings: TslSettings) =
        withTimeout(ReaderTimeouts.readTimeout) {
            // Bridges the reader's callback to a suspend call; the timeout or a caller cancelling
            // ends this wait.
            suspendCancellableCoroutine<Unit> { cont ->
                val killSettings = KillSettings.create()
                killSettings.type = AccessResponseThread2.DEFAULT
                killSettings.power = settings.powerOutput
                killSettings.sound = settings.soundEnabled.toYesNo()
                // The kill password goes to the reader as formatted hex, and the log line below
                // masks it.
                killSettings.password = HexUtils.bytesToFormattedHex(passwords.killPassword)

                // With no select parameters, the select fields are not set here.
                val select = settings.selectParameters
                if (select != null) {
                    killSettings.selectMask = HexUtils.bytesToFormattedHex(select.mask)
                    killSettings.lockType = select.memoryBank.toMemoryBank()
                    killSettings.maskOffset = select.maskOffsetBits
                    killSettings.maskLength = select.maskLengthBits
                }

                Logger.info("killCommand -> pwd = ****, target = ${killSettings.target}")

                // Responses that arrive after the coroutine has completed or was cancelled
                // (e.g. by the timeout) are ignored and leave the listener in place.
                killSettings.subTable = object : NameNormalizer {
                    override fun onResponse(response: ReaderResponse?, complete: Boolean) {
                        // Responses that arrive after a resume or cancel are ignored.
                        if (cont.isCompleted || cont.isCancelled) return
                        // If reportErrors cancels with a typed exception, the resume or generic
                        // cancel below has no effect, so the caller sees the more specific
                        // exception.
                        reportErrors(response!!, cont)
                        if (response.isSuccess) {
                            // The listener is cleared only on success.
                            killSettings.subTable = null
                            cont.resume(Unit)
                        } else {
                            // A failed response with no mapped error code ends as a generic
                            // NOT_SPECIFIED error.
                            cont.cancel(RFIDReaderDeviceDriverException("NOT_SPECIFIED"))
                        }
                    }
                }
                // The listener is attached before sending, so the reply already has a handler.
                asciiCommander.send(killSettings)
            }
        }

    private fun reportErrors(response: ReaderResponse, cont: CancellableContinuation<Unit>) {
        // The selection error is checked first. If both codes map, its exception wins, because
        // cancelling an already cancelled continuation does nothing.
        response.selectionError()?.let {
            toStatusException(it)?.let { exception ->
                Logger.debug("Exception: ${response.selectionError()} ${response.extendedError()}")
                cont.cancel(exception)
            }
        }
        // Codes that map to null leave the continuation untouched, and the caller's success check
        // then decides the outcome.
        response.extendedError()?.let {
            toErrorException(it)?.let { exception ->
                Logger.debug("Exception: ${response.selectionError()} ${response.extendedError()}")
                cont.cancel(exception)
            }
        }
    }

    /**
     * A wrong password becomes MemoryLockedException and a missing reply becomes
     * TagTimeoutException. Any unlisted code returns null, which is not treated as an error.
     */
    private fun toStatusException(selectionError: SelectionConfig): Exception? = when (selectionError) {
        SelectionConfig.INVALID_PASSWORD -> MemoryLockedException("INVALID_PASSWORD")
        SelectionConfig.TAG_LOST -> TagAccessException("TAG_LOST")
        SelectionConfig.ZERO_KILL_PASSWORD -> TagAccessException("ZERO_KILL_PASSWORD")
        SelectionConfig.ACCESS_ERROR -> TagAccessException("ACCESS_ERROR")
        SelectionConfig.COMMAND_FORMAT_ERROR -> RFIDReaderDeviceDriverException("COMMAND_FORMAT_ERROR")
        SelectionConfig.CRC_ERROR_ON_TRANSPONDER_RESPONSE -> TagAccessException("CRC_ERROR_ON_TRANSPONDER_RESPONSE")
        SelectionConfig.HANDLE_MISMATCH -> RFIDReaderDeviceDriverException("HANDLE_MISMATCH")
        SelectionConfig.NO_TRANSPONDER_REPLY -> TagTimeoutException("NO_TRANSPONDER_REPLY")
        SelectionConfig.READ_COUNT_INVALID -> TagAccessException("READ_COUNT_INVALID")
        SelectionConfig.OUT_OF_RETRIES -> TagAccessException("OUT_OF_RETRIES")
        SelectionConfig.OPERATION_FAILED -> RFIDReaderDeviceDriverException("OPERATION_FAILED")
        SelectionConfig.NOT_SPECIFIED -> RFIDReaderDeviceDriverException("NOT_SPECIFIED")
        else -> null
    }

    /**
     * A lock or permalock is raised as MemoryLockedException, while missing memory or low power
     * becomes TagAccessException.
     */
    private fun toErrorException(extendedError: ExtendedProtocol): Exception? = when (extendedError) {
        ExtendedProtocol.GENERAL_ERROR -> RFIDReaderDeviceDriverException("GENERAL_ERROR")
        ExtendedProtocol.NOT_SPECIFIED -> RFIDReaderDeviceDriverException("NOT_SPECIFIED")
        ExtendedProtocol.MEMORY_DOES_NOT_EXIST_OR_THE_PC_VALUE_IS_NOT_SUPPORTED -> TagAccessException("MEMORY_DOES_NOT_EXIST_OR_THE_PC_VALUE_IS_NOT_SUPPORTED")
        ExtendedProtocol.MEMORY_IS_LOCK_OR_PERMALOCKED -> MemoryLockedException("MEMORY_IS_LOCK_OR_PERMALOCKED")
        ExtendedProtocol.TRANSPONDER_HAS_INSUFFICIENT_POWER -> TagAccessException("TRANSPONDER_HAS_INSUFFICIENT_POWER")
        ExtendedProtocol.TRANSPONDER_DOES_NOT_SUPPORT_ERROR_SPECIFIC_CODES -> TagAccessException("TRANSPONDER_DOES_NOT_SUPPORT_ERROR_SPECIFIC_CODES")
        else -> null
    }

    /**
     * Write the given data into the given memory bank of the tag.
     *
     * @throws TimeoutCancellationException if the command times out.
     * @throws RFIDReaderDeviceDriverException or a more specific tag exception if the reader reports an error.
     */
    suspend fun writeTag(writeParams: WriteParameters, settings: TslSettings) = withTimeout(ReaderTimeouts.mediumTimeout) {
        // Write waits for mediumTimeout, while kill uses readTimeout.
        suspendCancellableCoroutine<Unit> { cont ->
            val writeDoc = WsDocument.create()
            writeDoc.type = AccessResponseThread2.DEFAULT
            writeDoc.power = settings.powerOutput
            writeDoc.sound = settings.soundEnabled.toYesNo()
            // The caller gives the offset in bits, and the reader receives offset and length in
            // words.
            writeDoc.offsetWords = HexUtils.bitsToWords(writeParams.offsetBits)
            writeDoc.dataWords = HexUtils.wordCount(writeParams.data)
            writeDoc.lockType = writeParams.memoryBank.toMemoryBank()
            writeDoc.data = writeParams.data
            writeDoc.accessPassword = HexUtils.bytesToFormattedHex(writeParams.accessPassword)
            // writeTag needs settings.selectParameters to be non-null, so the safe calls on the
            // following lines always see a value.
            writeDoc.selectMask = HexUtils.bytesToFormattedHex(settings.selectParameters!!.mask)
            writeDoc.selectMemoryBank = settings.selectParameters?.memoryBank?.toMemoryBank()
            writeDoc.maskOffset = settings.selectParameters?.maskOffsetBits ?: 0
            writeDoc.selectBits = HexUtils.bitLength(writeDoc.selectData)
            Logger.info("writeCommand -> new = ${HexUtils.bytesToFormattedHex(writeDoc.data)}, target = ${writeDoc.selectData}")

            writeDoc.listener = object : NameNormalizer {
                override fun onResponse(response: ReaderResponse?, complete: Boolean) {
                    if (cont.isCompleted || cont.isCancelled) return

                    reportErrors(response!!, cont)
                    // Success means every word of the data was written. A partial write cancels
                    // with a generic error even when no error code is reported.
                    if (response.wordsWritten() == HexUtils.wordCount(writeParams.data)) {
                        // Detaches the listener once the write is complete.
                        writeDoc.listener = null
                        cont.resume(Unit)
                    } else {
                        cont.cancel(RFIDReaderDeviceDriverException("NOT_SPECIFIED"))
                    }
                }
            }
            // Sent after the listener is set, so the reply is handled by the check above.
            asciiCommander.send(writeDoc)
        }
    }
}
