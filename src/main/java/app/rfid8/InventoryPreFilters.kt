/*
 * Holds a pending set of tag selection criteria and later installs them on the reader as
 * state-aware pre-filters. applyParameters only records the criteria and derives epcFilter.
 * Nothing reaches the reader until applyPreFilters runs. That method checks the count against
 * getMaxSelectionCriteria, replaces every reader pre-filter under the shared mutex, clears the
 * pending criteria and runs a brief inventory start and stop. Reader OperationFailureExceptions
 * are rethrown as driver exceptions.
 */
package app.rfid8

import com.zebra.rfid.api3.FILTER_ACTION
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.TRUNCATE_ACTION
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import rfid.reader.FilterCriteria
import rfid.reader.MemoryBank2 as MemoryBank

class InventoryPreFilters(private val reader: RFIDReader, private val mutex: Mutex) {

    /**
     * Pending criteria from applyParameters; while null, applyPreFilters does nothing.
     */
    private var criteria: FilterCriteria? = null

    // Only reported while exactly one pre-filter is active on the reader
    var epcFilter: ByteArray? = null
        get() = if (reader.Actions.PreFilters.length() == 1) field else null
        private set

    suspend fun applyPreFilters() {
        withContext(Dispatchers.IO) {
            criteria?.let { criteria ->
                require(criteria.selectParameters.size <= getMaxSelectionCriteria()) { "More selection criteria are given than allowed! Did you forget getMaxNumTagSelectionCriterias() ?" }
                try {
                    mutex.withLock {
                        // Clears earlier filters first, so repeated calls replace rather than
                        // accumulate them.
                        reader.Actions.PreFilters.deleteAll()
                        Logger.info("PreFilters have been reset")
                        criteria.selectParameters.forEach { selectParam ->
                            val preFilter = reader.Actions.PreFilters.PreFilter()
                            preFilter.setAntennaID(1)
                            preFilter.setMemoryBank(selectParam.memoryBank.toMemoryBank())
                            preFilter.setBitOffset(selectParam.maskOffsetBits)
                            preFilter.setTagPatternBitCount(selectParam.maskLengthBits)
                            preFilter.setTagPattern(selectParam.mask)
                            preFilter.filterAction = FILTER_ACTION.FILTER_ACTION_STATE_AWARE
                            preFilter.StateAwareAction.setTarget(selectParam.selectTarget.toTarget())
                            preFilter.StateAwareAction.setStateAwareAction(selectParam.selectAction.toStateAwareAction())
                            preFilter.truncateAction = TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE
                            reader.Actions.PreFilters.add(preFilter)
                            Logger.info("PreFilter which is added: $selectParam")
                        }
                        Logger.info("PreFilters are committed")
                        // Cleared only after every add succeeded; if an add throws, the criteria
                        // stay pending and the next call starts again from deleteAll.
                        this@InventoryPreFilters.criteria = null
                        // Both calls happen while the lock is held, so no other operation sharing
                        // the mutex can run between start and stop.
                        reader.Actions.Inventory.perform().also {
                            reader.Actions.Inventory.stop()
                        }
                    }
                } catch (e: OperationFailureException) {
                    throw e.toDriverException()
                }
            }
        }
    }

    suspend fun getMaxSelectionCriteria(): Int {
        return withContext(Dispatchers.IO) {
            try {
                mutex.withLock {
                    // Fixed limit of 4; taking the lock only orders this call with other reader
                    // work.
                    4
                }
            } catch (e: OperationFailureException) {
                throw e.toDriverException()
            }
        }
    }

    /**
     * Neither suspends nor locks. epcFilter gets a mask only for exactly one parameter on the EPC
     * bank, so two EPC parameters or one user-bank parameter both give null.
     */
    fun applyParameters(parameters: FilterCriteria) {
        criteria = parameters
        epcFilter = if (parameters.selectParameters.size == 1) {
            parameters.selectParameters.firstOrNull { param ->
                param.memoryBank == MemoryBank.EPC
            }?.mask
        } else {
            null
        }
    }
}
