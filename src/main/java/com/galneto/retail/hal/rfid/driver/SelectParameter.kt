/*
 * One select criterion: a mask of maskLengthBits bits matched at maskOffsetBits in a memory bank,
 * with the target defaulting to session 0.
 */
package com.galneto.retail.hal.rfid.driver

import com.galneto.retail.legacy.hal.rfid.driver.select.Action as SelectAction
import com.galneto.retail.legacy.hal.rfid.driver.select.Target as SelectTarget

data class SelectParameter(
    val memoryBank: MemoryBank,
    val maskOffsetBits: Int,
    val maskLengthBits: Int,
    val mask: ByteArray,
    val selectAction: SelectAction = SelectAction.DSLINVB_ASLINVA,
    val selectTarget: SelectTarget = SelectTarget.INVENTORIED_SESSION_0,
)
