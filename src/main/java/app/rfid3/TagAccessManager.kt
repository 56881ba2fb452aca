/*
 * Runs kill and EPC-write operations on one RFID reader and turns the SDK's exceptions into
 * TagResult or LabelReadStatus values. destroyTag tries each given kill password through killTag.
 * If none works and the coroutine is still active, it writes FFFFFFFF into reserved memory with
 * access password 0 and then kills with that value. writeWithPasswords builds a password list that
 * starts with 0 and passes it to writeTag until a write succeeds. Each write first replaces the
 * reader's prefilters with ones selecting the destination EPC, and a successful kill deletes all
 * prefilters. Kills are serialized by the mutex; writes are not.
 */
package app.rfid3

import com.zebra.rfid.api3.FILTER_ACTION
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.MEMORY_BANK
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RFIDResults
import com.zebra.rfid.api3.TRUNCATE_ACTION
import com.zebra.rfid.api3.TagAccess
import app.passwords.PasswordSet
import app.tag.TagAction
import io.Logger
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import reader2.LabelReadStatus
import reader2.TagResult
import rfid.password.FixedPasswordCalculator
import rfid.select.SelectAction2
import rfid.select.EpcSelectionKt.selectByEpcHexAsCommand

class TagAccessManager(
    private val reader: RFIDReader,
    private val tagPasswordSettings: PasswordSet,
) {
    /**
     * Held only inside killTag, so kills from concurrent coroutines run one at a time; writeTag
     * and applyEpcPreFilters run without it.
     */
    private val mutex = Mutex()

    suspend fun destroyTag(destinationEpcHex: String, passwords: LongArray): TagResult {
        Logger.info("Destroy will be tried with ${passwords.size} passwords")
        var result: TagResult? = null

        // The scope supplies isActive, so the reset-and-kill fallback is skipped once the caller's
        // coroutine is cancelled.
        coroutineScope {
            result = killWithPasswords(destinationEpcHex, passwords)

            if (isActive && result != TagResult.SUCCESS) {
                result = resetAndKillWithDefaultPassword(destinationEpcHex)
            }
        }

        // Result is null when passwords is empty, when a kill raised InvalidUsageException, or
        // when the reserved-memory write was not SUCCESS; all three cases report FAILED.
        val finalResult = result ?: TagResult.FAILED
        Logger.info("Destroy result is: $finalResult")
        return finalResult
    }

    fun stopAccess() {
        reader.Actions.TagAccess.stopAccess()
    }

    suspend fun writeWithPasswords(newEpcHex: String, destinationEpcHex: String): LabelReadStatus {
        // With two ACCESS-type fixed calculators the list is [0, p1, p2], each p computed from the
        // destination EPC; calculators of other classes are dropped by filterIsInstance.
        val passwordsToTry = mutableListOf<Long>().apply {
            add(0L)
            addAll(
                tagPasswordSettings
                    .filterByType(TagAction.ACCESS)
                    .filterIsInstance<FixedPasswordCalculator>()
                    .map { it.calculate(destinationEpcHex) }
            )
        }

        return writeWithPasswordList(newEpcHex, destinationEpcHex, passwordsToTry)
    }

    /**
     * Returns SUCCESS on the first password that kills, null when the passwords run out, and null
     * at once on FAILED.
     */
    private suspend fun killWithPasswords(destinationEpcHex: String, passwords: LongArray): TagResult? = coroutineScope {
        for (passwordNumber in passwords) {
            val result = killTag(destinationEpcHex, buildKillParams(passwordNumber))

            when (result) {
                TagResult.SUCCESS -> return@coroutineScope TagResult.SUCCESS
                // Incorrect-password and no-response results both move on to the next password;
                // any other non-success value continues without logging.
                TagResult.INCORRECT_PASSWORD -> Logger.info(
                    "Attempt resulted in -> incorrect password for $destinationEpcHex -> Trying different password"
                )
                TagResult.TAG_NOT_FOUND -> Logger.info(
                    "Attempt resulted in -> no response from tag -> Trying different password"
                )
                // FAILED comes only from InvalidUsageException in killTag, so the remaining
                // passwords are not tried.
                TagResult.FAILED -> return@coroutineScope null
                else -> Unit
            }
        }
        null
    }

    // Overwrites the kill password in reserved memory with FFFFFFFF, then kills the tag with it.
    private suspend fun resetAndKillWithDefaultPassword(destinationEpcHex: String): TagResult? {
        return coroutineScope {
            Logger.info("Trying to write password FFFFFFFF")

            // The reserved-bank write uses access password 0, and a failure here ends the fallback
            // with null.
            val writeResult = writeTag(destinationEpcHex, buildReservedWriteParams("FFFFFFFF"))
            if (!isActive || writeResult != LabelReadStatus.SUCCESS) {
                return@coroutineScope null
            }

            Logger.info("Trying to kill with password FFFFFFFF")
            // "FFFFFFFF".toLong(16) is 4294967295, the value that was just written.
            killTag(destinationEpcHex, buildKillParams("FFFFFFFF".toLong(16)))
        }
    }

    private suspend fun killTag(destinationEpcHex: String, params: TagAccess.KillAccessParams): TagResult {
        try {
            mutex.withLock {
                // The access wait timeout is set before every kill, while the mutex is held.
                reader.Config.setAccessOperationWaitTimeout(800)
                Logger.info("Trying to kill $destinationEpcHex")
                val certainDeletionTimeMillis = measureTimeMillis {
                    reader.Actions.TagAccess.killWait(destinationEpcHex, params, null, true)
                }
                Logger.info("Kill took ${certainDeletionTimeMillis}ms")

                // Prefilters are deleted only on the success path; after an exception they stay as
                // they were.
                reader.Actions.PreFilters.deleteAll()

                return TagResult.SUCCESS
            }
        } catch (e: InvalidUsageException) {
            Logger.error(RfidExceptionMessages.INSTANCE.formatInvalidUsage("Destroy tag failed", e))
            return TagResult.FAILED
        } catch (e: OperationFailureException) {
            Logger.error(RfidExceptionMessages.INSTANCE.formatOperationFailure("Destroy tag failed", e))
            // Any vendor message other than the two known ones maps to TAG_NOT_FOUND, so
            // killWithPasswords keeps trying the remaining passwords instead of aborting.
            return when (e.vendorMessage) {
                "No Response from Tag" -> TagResult.TAG_NOT_FOUND
                "Tag Access unspecified error" -> TagResult.INCORRECT_PASSWORD
                else -> TagResult.TAG_NOT_FOUND
            }
        }
    }

    private suspend fun writeWithPasswordList(
        newEpcHex: String,
        destinationEpcHex: String,
        passwordNumbers: List<Long>,
    ): LabelReadStatus {
        return coroutineScope {
            // Stays FAILED if the list is empty or the coroutine is cancelled before the first
            // write.
            var writeResult = LabelReadStatus.FAILED

            for (passwordNumber in passwordNumbers) {
                // After cancellation the loop skips every remaining password, and the last result
                // reached is returned.
                if (!isActive) {
                    continue
                }
                writeResult = writeTag(destinationEpcHex, buildEpcWriteParams(newEpcHex, passwordNumber))

                // A password error with password 0 only moves to the next password. Other failures
                // also fall through to the next iteration, so only SUCCESS stops the loop early.
                if (passwordNumber == 0L && writeResult == LabelReadStatus.PASSWORD_ERROR) {
                    continue
                }

                if (writeResult == LabelReadStatus.SUCCESS) {
                    break
                }
            }

            // Returns SUCCESS or the status of the last password tried.
            writeResult
        }
    }

    private fun writeTag(destinationEpcHex: String, params: TagAccess.WriteAccessParams): LabelReadStatus {
        try {
            // The filter must be set before writeWait so the write reaches only the tag with
            // destinationEpcHex.
            applyEpcPreFilters(destinationEpcHex)

            val timeEllapsed = measureTimeMillis {
                reader.Actions.TagAccess.writeWait(destinationEpcHex, params, null, null, true, false)
            }
            Logger.info("Write took ${timeEllapsed}ms")

            return LabelReadStatus.SUCCESS
        } catch (e: InvalidUsageException) {
            Logger.error(RfidExceptionMessages.INSTANCE.formatInvalidUsage("Write tag failed", e))
            return LabelReadStatus.FAILED
        } catch (e: OperationFailureException) {
            Logger.error(RfidExceptionMessages.INSTANCE.formatOperationFailure("Write tag failed", e))

            // Checks run in order: lock-acquire status, then a memory-locked vendor message (both
            // PASSWORD_ERROR), then a timeout message; anything else is FAILED.
            if (e.statusDescription == RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.toString()) {
                return LabelReadStatus.PASSWORD_ERROR
            }

            if (e.vendorMessage != null && e.vendorMessage.contains("access tag memory locked error")) {
                return LabelReadStatus.PASSWORD_ERROR
            }

            if (e.vendorMessage != null && e.vendorMessage.contains("TIME OUT")) {
                return LabelReadStatus.TIMEOUT
            }

            return LabelReadStatus.FAILED
        }
    }

    // The EPC itself starts at word 2 of the EPC bank.
    private fun buildEpcWriteParams(newEpcHex: String, passwordNumber: Long): TagAccess.WriteAccessParams {
        return reader.Actions.TagAccess.WriteAccessParams().apply {
            memoryBank = MEMORY_BANK.MEMORY_BANK_EPC
            accessPassword = passwordNumber
            writeData = newEpcHex
            offset = 2
            // Four hex characters make one 16-bit word, so a 24-character (96-bit) EPC gives 6
            // words.
            writeDataLength = newEpcHex.length / 4
            writeRetries = 6
        }
    }

    private fun buildReservedWriteParams(data: String): TagAccess.WriteAccessParams {
        return reader.Actions.TagAccess.WriteAccessParams().apply {
            memoryBank = MEMORY_BANK.MEMORY_BANK_RESERVED
            accessPassword = 0
            writeData = data
            offset = 0
            // "FFFFFFFF" is 8 hex characters, so 2 words are written starting at word 0 of the
            // reserved bank.
            writeDataLength = data.length / 4
            writeRetries = 6
        }
    }

    private fun buildKillParams(passwordNumber: Long): TagAccess.KillAccessParams {
        return reader.Actions.TagAccess.KillAccessParams().apply {
            killPassword = passwordNumber
        }
    }

    fun applyEpcPreFilters(destinationEpcHex: String) {
        // Clearing first means only the filters for this EPC are active, not ones left over from
        // an earlier tag.
        reader.Actions.PreFilters.deleteAll()

        Logger.info("PreFilters have been reset")
        // Each select parameter from the ASLINVA_DSLINVB command becomes one reader prefilter.
        for (preFilter in selectByEpcHexAsCommand(
            destinationEpcHex,
            SelectAction2.ASLINVA_DSLINVB
        ).selectParameters) {
            reader.Actions.PreFilters.PreFilter().apply {
                // Filters are added for antenna 1 only.
                antennaID = 1
                memoryBank = SdkEnumMapper.toSdkMemoryBank(preFilter.memoryBank)
                bitOffset = preFilter.maskOffsetBits.toInt()
                tagPatternBitCount = preFilter.maskLengthBits.toInt()
                tagPattern = preFilter.mask
                // State-aware action: the target and action from the select parameter are
                // converted with SdkEnumMapper, and the matched field is not truncated.
                filterAction = FILTER_ACTION.FILTER_ACTION_STATE_AWARE
                StateAwareAction.target = SdkEnumMapper.toSdkSelectTarget(preFilter.selectTarget)
                StateAwareAction.stateAwareAction = SdkEnumMapper.toSdkSelectAction(preFilter.selectAction)
                truncateAction = TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE
            }.also { filter ->
                reader.Actions.PreFilters.add(filter)
            }

            Logger.info("PreFilter which is added for tag access: $preFilter")
        }
    }
}
