package com.galneto.retail.hal.session.parameters

import com.galneto.retail.hal.rfid.driver.MemoryBank
import com.galneto.retail.hal.rfid.driver.SelectParameter
import com.galneto.retail.hal.rfid.inventory.QueryParameters
import com.galneto.retail.hal.rfid.driver.query.Select
import com.galneto.retail.legacy.hal.rfid.driver.select.Action as SelectAction
import com.galneto.retail.legacy.hal.rfid.driver.select.Target as SelectTarget

/**
 * The EPC starts after the CRC and PC words of the EPC bank.
 */
private const val EPC_OFFSET_BITS = 32

/**
 * A query over all tags.
 */
fun defaultQueryParameters() = QueryParameters()

/**
 * A query over the tags whose SL flag the select criteria asserted.
 */
fun defaultQueryOnSelectFlagParameters() = QueryParameters(select = Select.ASSERTED)

/**
 * Selects the tags whose EPC starts with [epc], acting on their SL flag.
 */
fun defaultSelectOnEPCParameters(epc: ByteArray, action: SelectAction) = SelectParameter(
    memoryBank = MemoryBank.EPC,
    maskOffsetBits = EPC_OFFSET_BITS,
    maskLengthBits = epc.size * 8,
    mask = epc,
    selectAction = action,
    selectTarget = SelectTarget.SL,
)
