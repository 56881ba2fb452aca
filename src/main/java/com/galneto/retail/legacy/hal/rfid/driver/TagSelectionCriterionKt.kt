/*
 * Builds a TagSelectionCriteria with one criterion that matches a tag by its whole EPC in the EPC
 * memory bank.
 */
@file:JvmName("TagSelectionCriterionKt")

package com.galneto.retail.legacy.hal.rfid.driver

import com.galneto.retail.legacy.hal.rfid.driver.select.Action
import com.galneto.retail.legacy.hal.rfid.driver.select.Target
import com.galneto.retail.rfid.util.bitCountOf

/**
 * The mask starts at bit 32 of the EPC bank and spans bitCountOf(epc) bits. It targets SL with the
 * given action, which defaults to ASLINVA_NOTHING.
 */
fun selectEPC(epc: ByteArray, action: Action = Action.ASLINVA_NOTHING) = TagSelectionCriteria(
    criteria = listOf(
        TagSelectionCriterion(
            memoryBank = MemoryBank.EPC,
            maskOffsetBits = TagSelectionCriteria.OFFSET_EPC_IN_EPC_MEMORY_BANK_BITS,
            maskLengthBits = bitCountOf(epc),
            mask = epc,
            action = action,
            target = Target.SL
        )
    )
)
