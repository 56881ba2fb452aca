/*
 * Holds the tag selection the caller stages and turns it into reader pre-filters on commit.
 * stageSelectParameters records the parameters twice. The staged copy is consumed by
 * commitSelectParameters, and the selected copy stays after the commit for
 * getSingleSelectedEpcOrNull. Commit runs on the IO dispatcher and holds the given mutex while it
 * rewrites the pre-filters.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.hal.rfid.driver.MemoryBank
import com.galneto.retail.hal.rfid.driver.SelectParameters
import com.zebra.rfid.api3.FILTER_ACTION
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.TRUNCATE_ACTION
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Keeps the staged select criteria and writes them to the reader as pre-filters on commit.
 */
internal class SelectHandler(
    private val reader: RFIDReader,
    private val mutex: Mutex,
) {
    private var stagedParameters: SelectParameters? = null
    /**
     * A commit never clears this. Staging one EPC-bank criterion makes getSingleSelectedEpcOrNull
     * return its mask both before and after committing, while two criteria, or one criterion on
     * another bank, give null.
     */
    private var selectedParameters: SelectParameters? = null

    fun stageSelectParameters(parameters: SelectParameters) {
        stagedParameters = parameters
        selectedParameters = parameters
    }

    /**
     * The EPC the selection names: the mask of its only criterion, when that criterion is on the
     * EPC bank; else null.
     */
    fun getSingleSelectedEpcOrNull(): ByteArray? =
        selectedParameters?.criteria?.singleOrNull()?.takeIf { it.memoryBank == MemoryBank.EPC }?.mask

    fun getMaxNumTagSelectionCriteria(): Int = MAX_SELECTION_CRITERIA

    /**
     * Replaces the reader's pre-filters by the staged criteria; does nothing when none are staged.
     */
    suspend fun commitSelectParameters() = withContext(Dispatchers.IO) {
        stagedParameters?.let { parameters ->
            require(parameters.criteria.size <= MAX_SELECTION_CRITERIA) { "More selection criteria are given than allowed!" }
            try {
                mutex.withLock {
                    // All existing pre-filters are removed first, so an empty criteria list leaves
                    // the reader with none. If the SDK fails partway, the staged parameters stay
                    // set and the next commit starts again from deleteAll.
                    reader.Actions.PreFilters.deleteAll()
                    parameters.criteria.forEach { criterion ->
                        val preFilter = reader.Actions.PreFilters.PreFilter()
                        // Every pre-filter is set on antenna 1 with a state-aware action and no
                        // truncation; only the bank, bit offset, pattern length and pattern come
                        // from the criterion.
                        preFilter.setAntennaID(1)
                        preFilter.setMemoryBank(criterion.memoryBank.toSDKValue())
                        preFilter.setBitOffset(criterion.maskOffsetBits)
                        preFilter.setTagPatternBitCount(criterion.maskLengthBits)
                        preFilter.setTagPattern(criterion.mask)
                        preFilter.filterAction = FILTER_ACTION.FILTER_ACTION_STATE_AWARE
                        preFilter.StateAwareAction.setTarget(criterion.selectTarget.toSDKValue())
                        preFilter.StateAwareAction.setStateAwareAction(criterion.selectAction.toSDKValue())
                        preFilter.truncateAction = TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE
                        reader.Actions.PreFilters.add(preFilter)
                    }
                    Timber.i("PreFilters committed: ${parameters.criteria.size}")
                    stagedParameters = null
                }
            } catch (e: OperationFailureException) {
                throw wrapException(e)
            }
        }
    }

    private companion object {
        const val MAX_SELECTION_CRITERIA = 4
    }
}
