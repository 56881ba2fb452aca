/*
 * Writes new EPCs to RFID tags and kills tags through a Zebra RFIDReader, turning SDK exceptions
 * into result enums. Writing starts either from a known target EPC or from an InventorySession
 * whose observations TagScorer narrows to one tag. writeTag then tries access password 0 followed
 * by any fixed-generator passwords, each time after resetting the reader's pre-filters to select
 * only the target. Destroying tries each supplied kill password through killTag. If none succeeds
 * and the coroutine is still active, it writes WRITE_BLANK_PASSWORD into the kill-password field
 * and kills with that value.
 */
package com.galneto.retail.dravavex.reader.zebra

import com.galneto.retail.domain.destroy.passwords.generators.FixedTagPasswordGenerator
import com.galneto.retail.domain.destroy.passwords.model.TagPasswordType
import com.galneto.retail.domain.destroy.passwords.settings.TagPasswordSettings
import com.galneto.retail.legacy.hal.rfid.driver.select.Action as SelectAction
import com.galneto.retail.hal.session.parameters.singleEPCSelectParameter
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.tagscorer.TagScorer
import com.galneto.retail.tagscorer.model.TagObservationResult
import com.zebra.rfid.api3.FILTER_ACTION
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.MEMORY_BANK
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RFIDResults
import com.zebra.rfid.api3.TRUNCATE_ACTION
import com.zebra.rfid.api3.TagAccess
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class TagAccessSession(private val reader: RFIDReader, private val tagScorer: TagScorer, private val tagPasswordSettings: TagPasswordSettings) {
    /**
     * Held only around killTag's timeout setup, kill and pre-filter clear, so kills from
     * concurrent coroutines run one at a time.
     */
    private val mutex = Mutex()

    internal suspend fun killTag(destinationEpcHex: String, killAccessParams: TagAccess.KillAccessParams): DestroyEpcResult =
        try {
            mutex.withLock {
                // Applied before every kill, so each kill waits at most TAG_ACCESS_TIMEOUT_MS for
                // the tag.
                reader.Config.setAccessOperationWaitTimeout(TAG_ACCESS_TIMEOUT_MS)
                Timber.v("Trying to kill $destinationEpcHex")
                val now = System.currentTimeMillis()
                reader.Actions.TagAccess.killWait(destinationEpcHex, killAccessParams, null, true)
                Timber.v("Kill took ${System.currentTimeMillis() - now}ms")
                // Reached only when killWait returns normally; on an exception the pre-filters
                // stay in place.
                reader.Actions.PreFilters.deleteAll()
                DestroyEpcResult.SUCCESS
            }
        } catch (e: InvalidUsageException) {
            Timber.e(ExceptionHelper.getMessage(DESTROY_ERROR_MESSAGE, e))
            DestroyEpcResult.FAILED
        } catch (e: OperationFailureException) {
            Timber.e(ExceptionHelper.getMessage(DESTROY_ERROR_MESSAGE, e))
            // Any vendor message other than the two known ones is also treated as TAG_NOT_FOUND,
            // so tryDestroyWithProvidedPasswords moves on to the next password instead of
            // stopping.
            when (e.vendorMessage) {
                TAG_NOT_FOUND_ERROR_MESSAGE -> DestroyEpcResult.TAG_NOT_FOUND
                TAG_ACCESS_ERROR_MESSAGE -> DestroyEpcResult.INCORRECT_PASSWORD
                else -> DestroyEpcResult.TAG_NOT_FOUND
            }
        }

    internal fun createEpcWriteParams(epcHex: String, accessPassword: Long) = reader.Actions.TagAccess.WriteAccessParams()
        .apply {
            memoryBank = MEMORY_BANK.MEMORY_BANK_EPC
            this.accessPassword = accessPassword
            writeData = epcHex
            // Gen2 EPC memory keeps CRC and PC in words 0 and 1, so the EPC itself starts at word
            // 2.
            offset = WRITE_EPC_OFFSET
            // The length is counted in 16-bit words of four hex characters each, so a 24-character
            // EPC gives 6 words. Any remainder is dropped by integer division.
            writeDataLength = epcHex.length / WORD
            writeRetries = WRITE_RETRIES
        }

    internal fun createKillParams(killPassword: Long) = reader.Actions.TagAccess.KillAccessParams()
        .apply {
            this.killPassword = killPassword
        }

    private fun createKillPasswordWriteParams(killPasswordHex: String) = reader.Actions.TagAccess.WriteAccessParams()
        .apply {
            memoryBank = MEMORY_BANK.MEMORY_BANK_RESERVED
            // The reserved bank is written with access password 0.
            accessPassword = 0x0
            writeData = killPasswordHex
            // Word 0 of the Gen2 reserved bank starts the kill password, so the 8-character
            // WRITE_BLANK_PASSWORD fills 2 words.
            offset = WRITE_KILL_PASSWORD_OFFSET
            writeDataLength = killPasswordHex.length / WORD
            writeRetries = WRITE_RETRIES
        }

    internal fun writeTag(targetEpcHex: String, writeAccessParams: TagAccess.WriteAccessParams): WriteEpcResult =
        try {
            // Without this reset the write could act on whatever filters an earlier call left on
            // the reader.
            configurePreFilter(targetEpcHex)
            val now = System.currentTimeMillis()
            reader.Actions.TagAccess.writeWait(targetEpcHex, writeAccessParams, null, null, true, false)
            Timber.v("Write took ${System.currentTimeMillis() - now}ms")
            WriteEpcResult.SUCCESS
        } catch (e: InvalidUsageException) {
            Timber.e(ExceptionHelper.getMessage(WRITE_ERROR_MESSAGE, e))
            WriteEpcResult.FAILED
        } catch (e: OperationFailureException) {
            Timber.e(ExceptionHelper.getMessage(WRITE_ERROR_MESSAGE, e))
            when {
                // A lock-acquire failure and a memory-locked vendor message both count as
                // PASSWORD_ERROR. A "TIME OUT" message gives TIMEOUT, and anything else gives
                // FAILED.
                e.statusDescription == RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.toString() -> WriteEpcResult.PASSWORD_ERROR
                e.vendorMessage?.contains("access tag memory locked error") == true -> WriteEpcResult.PASSWORD_ERROR
                e.vendorMessage?.contains("TIME OUT") == true -> WriteEpcResult.TIMEOUT
                else -> WriteEpcResult.FAILED
            }
        }

    fun configurePreFilter(destinationEpcHex: String) {
        reader.Actions.PreFilters.deleteAll()
        Timber.v("PreFilters have been reset")

        // Each criterion returned for the target EPC becomes one state-aware pre-filter on
        // ANTENNA_INDEX, copying its bank, offset, length, mask, target and action.
        for (criterion in singleEPCSelectParameter(destinationEpcHex = destinationEpcHex, selectAction = SelectAction.ASLINVA_DSLINVB).criteria) {
            reader.Actions.PreFilters
                .PreFilter().apply {
                    antennaID = ANTENNA_INDEX.toShort()
                    memoryBank = criterion.memoryBank.toSDKValue()
                    bitOffset = criterion.maskOffsetBits
                    tagPatternBitCount = criterion.maskLengthBits
                    tagPattern = criterion.mask
                    filterAction = FILTER_ACTION.FILTER_ACTION_STATE_AWARE
                    StateAwareAction.setTarget(criterion.selectTarget.toSDKValue())
                    StateAwareAction.stateAwareAction = criterion.selectAction.toSDKValue()
                    truncateAction = TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE
                }
                .also { dest -> reader.Actions.PreFilters.add(dest) }
                .also { Timber.v("PreFilter which is added for tag access: $criterion") }
        }
    }

    suspend fun destroy(epcHex: String, passwords: LongArray): DestroyEpcResult {
        Timber.v("Destroy will be tried with ${passwords.size} passwords")
        return coroutineScope {
            var destroyResult = tryDestroyWithProvidedPasswords(epcHex, passwords)
            // Skips the fallback write-and-kill when the caller's coroutine has been cancelled.
            if (isActive && destroyResult != DestroyEpcResult.SUCCESS) {
                destroyResult = tryDefaultPasswordDestroy(epcHex)
            }
            // Null comes back when every password failed or an InvalidUsageException stopped the
            // loop. With an empty array, the fallback alone decides the result.
            destroyResult ?: DestroyEpcResult.FAILED
        }.also { Timber.v("Destroy result is: $it") }
    }

    suspend fun writeEpc(identifySession: InventorySession, newEpcHex: String): WriteEpcResult =
        identifySession.channel.toList().also { identifySession.join() }
            .let { tagScorer.bestTagObservation(it) }
            .let {
                when (it) {
                    is TagObservationResult.Success -> it.hex
                    is TagObservationResult.None -> return WriteEpcResult.NO_LABELS
                    is TagObservationResult.TooManyTags -> return WriteEpcResult.TOO_MANY_LABELS
                }
            }
            .let { writeEpc(newEpcHex, it) }

    suspend fun writeEpc(newEpcHex: String, targetEpcHex: String): WriteEpcResult {
        // Password 0 is always tried first. Only FixedTagPasswordGenerator instances contribute
        // further passwords, each derived from the target EPC.
        val passwords = mutableListOf(0L).apply {
            addAll(tagPasswordSettings.getPasswordGeneratorsForType(TagPasswordType.ACCESS)
                       .filterIsInstance<FixedTagPasswordGenerator>()
                       .map { it.generatePassword(targetEpcHex) })
        }
        return writeEpc(newEpcHex, targetEpcHex, passwords)
    }

    /**
     * Stops at the first SUCCESS, or returns null on FAILED. INCORRECT_PASSWORD and TAG_NOT_FOUND
     * move on to the next password, and running out of passwords also gives null.
     */
    internal suspend fun tryDestroyWithProvidedPasswords(epcHex: String, passwords: LongArray): DestroyEpcResult? = coroutineScope {
        for (password in passwords) {
            when (killTag(epcHex, createKillParams(password))) {
                DestroyEpcResult.SUCCESS -> return@coroutineScope DestroyEpcResult.SUCCESS
                DestroyEpcResult.INCORRECT_PASSWORD ->
                    Timber.v("Attempt resulted in -> incorrect password for $epcHex -> Trying different password")
                DestroyEpcResult.TAG_NOT_FOUND ->
                    Timber.v("Attempt resulted in -> no response from tag -> Trying different password")
                DestroyEpcResult.FAILED -> return@coroutineScope null
                else -> {}
            }
        }
        null
    }

    internal suspend fun tryDefaultPasswordDestroy(epcHex: String): DestroyEpcResult? = coroutineScope {
        Timber.v("Trying to write password $WRITE_BLANK_PASSWORD")
        // The kill password must be written before a kill can use it. A failed write returns null
        // without trying the kill.
        val writeResult = writeTag(epcHex, createKillPasswordWriteParams(WRITE_BLANK_PASSWORD))
        return@coroutineScope if (isActive && writeResult == WriteEpcResult.SUCCESS) {
            Timber.v("Trying to kill with password $WRITE_BLANK_PASSWORD")
            // The hex string is parsed to its numeric value, so "FFFFFFFF" becomes 4294967295.
            killTag(epcHex, createKillParams(WRITE_BLANK_PASSWORD.toLong(HEX_RADIX)))
        } else {
            null
        }
    }

    private suspend fun writeEpc(newEpcHex: String, targetEpcHex: String, passwords: List<Long>): WriteEpcResult = coroutineScope {
        var result = WriteEpcResult.FAILED
        for (password in passwords) {
            // After cancellation the remaining passwords are skipped and result keeps the outcome
            // of the last attempt, or FAILED if none ran.
            if (!isActive) continue
            result = writeTag(targetEpcHex, createEpcWriteParams(newEpcHex, password))
            // The loop ends on the first SUCCESS. For passwords [0, P], a PASSWORD_ERROR with 0
            // followed by SUCCESS with P returns SUCCESS.
            if ((password != 0L || result != WriteEpcResult.PASSWORD_ERROR) && result == WriteEpcResult.SUCCESS) {
                break
            }
        }
        result
    }

    fun stop() {
        // Halts the tag access operation currently running on the reader.
        reader.Actions.TagAccess.stopAccess()
    }

    companion object {
        const val TAG_ACCESS_TIMEOUT_MS = 800
        const val HEX_RADIX = 16
        /**
         * Number of hex characters in one 16-bit tag memory word.
         */
        const val WORD = 4
        const val ANTENNA_INDEX = 1

        /**
         * Passed to the SDK as writeRetries for both EPC and kill-password writes.
         */
        const val WRITE_RETRIES = 6

        const val WRITE_ERROR_MESSAGE = "Write tag failed"
        const val WRITE_BLANK_PASSWORD = "FFFFFFFF"
        const val WRITE_EPC_OFFSET = 2
        const val WRITE_KILL_PASSWORD_OFFSET = 0

        const val DESTROY_ERROR_MESSAGE = "Destroy tag failed"
        /**
         * Compared for exact equality with OperationFailureException.vendorMessage in killTag.
         */
        const val TAG_NOT_FOUND_ERROR_MESSAGE = "No Response from Tag"
        const val TAG_ACCESS_ERROR_MESSAGE = "Tag Access unspecified error"
    }
}
