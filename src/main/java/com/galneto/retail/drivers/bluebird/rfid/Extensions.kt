/*
 * Translates the HAL's enum-based RFID query, select and lock settings into the integer codes and
 * hex strings that the reader SDK takes. The mappers are exhaustive `when` expressions, so a new
 * enum constant stops compilation until it is given a code. selectionCriteriaOf feeds each select
 * parameter through rfMemTypeOf and scActionTypeOf into one SDK criteria object. The two lock
 * builders pack a two-bit value per memory region into one 16-bit word, and both need every region
 * present in the locks map.
 */
package com.galneto.retail.drivers.bluebird.rfid

import co.kr.veldazo.sled.SelectionCriterias

import com.galneto.retail.hal.rfid.driver.LockParameters
import com.galneto.retail.hal.rfid.driver.MemoryBank
import com.galneto.retail.hal.rfid.driver.SelectParameters
import com.galneto.retail.hal.rfid.driver.query.Select
import com.galneto.retail.hal.rfid.driver.query.Session
import com.galneto.retail.hal.rfid.driver.query.Target
import com.galneto.retail.legacy.hal.rfid.driver.select.Action as SelectAction
import com.galneto.retail.rfid.util.byteArrayOf
import com.galneto.retail.rfid.util.byteCountOf
import com.galneto.retail.rfid.util.hexStringOf

fun rfSelectionFlag(select: Select): Int = when (select) {
    Select.DEASSERTED -> 2
    Select.ASSERTED -> 3
    Select.ALL -> 1
}

fun rfSessionOf(session: Session): Int = when (session) {
    Session.S0 -> 0
    Session.S1 -> 1
    Session.S2 -> 2
    Session.S3 -> 3
}

/**
 * A and AB both yield 0, so the SDK cannot tell them apart.
 */
fun rfInvSessionTargetOf(target: Target): Int = when (target) {
    Target.A,
    Target.AB -> 0
    Target.B -> 1
}

fun rfMemTypeOf(memoryBank: MemoryBank): Int = when (memoryBank) {
    MemoryBank.RESERVED -> 0
    MemoryBank.EPC -> 1
    MemoryBank.TID -> 2
    MemoryBank.USER -> 3
}

fun scActionTypeOf(selectAction: SelectAction): Int = when (selectAction) {
    SelectAction.NOTHING_DSLINVB -> 2
    SelectAction.NOTHING_ASLINVA -> 6
    SelectAction.NSLINVS_NOTHING -> 3
    SelectAction.ASLINVA_NOTHING -> 1
    SelectAction.ASLINVA_DSLINVB -> 0
    SelectAction.DSLINVB_NOTHING -> 5
    SelectAction.DSLINVB_ASLINVA -> 4
    SelectAction.NOTHING_NSLINVS -> 7
}

/**
 * Criteria are appended in the order of criteria.criteria; an empty list gives an empty
 * SelectionCriterias.
 */
fun selectionCriteriaOf(criteria: SelectParameters): SelectionCriterias {
    val criterias = SelectionCriterias()
    // The offset goes through byteCountOf, while the length is passed in bits unchanged.
    criteria.criteria.forEach { selectParameter ->
        criterias.makeCriteria(
            rfMemTypeOf(selectParameter.memoryBank),
            selectParameter.mask.hexStringOf(),
            byteCountOf(selectParameter.maskOffsetBits),
            selectParameter.maskLengthBits,
            scActionTypeOf(selectParameter.selectAction)
        )
    }
    return criterias
}

private fun LockParameters.LockPrivilege.lockPrivilegeCode(): Int {
    return when (this) {
        // NO_CHANGE and UNLOCK share code 0 and differ only in lockMaskStringOf, where NO_CHANGE
        // leaves the mask bits at 0.
        LockParameters.LockPrivilege.NO_CHANGE,
        LockParameters.LockPrivilege.UNLOCK -> 0
        LockParameters.LockPrivilege.PERMA_UNLOCK -> 1
        LockParameters.LockPrivilege.LOCK -> 2
        LockParameters.LockPrivilege.PERMA_LOCK -> 3
    }
}

// Any change to a region enables both of its mask bits
private fun LockParameters.LockPrivilege.lockMaskBit(): Int = when (this) {
    LockParameters.LockPrivilege.NO_CHANGE -> 0
    else -> 3
}

// Two bits per memory region, kill password in the high byte
fun actionMaskStringOf(params: LockParameters): String {
    val userSegment =
        params.locks[LockParameters.MemoryRegion.USER]!!.lockPrivilegeCode() shl 0 and 0xff
    val tidSegment =
        params.locks[LockParameters.MemoryRegion.TID]!!.lockPrivilegeCode() shl 2 and 0xff
    val epcSegment =
        params.locks[LockParameters.MemoryRegion.EPC]!!.lockPrivilegeCode() shl 4 and 0xff
    val accessSegment =
        params.locks[LockParameters.MemoryRegion.ACCESS_PASSWORD]!!.lockPrivilegeCode() shl 6 and 0xff
    val killSegment =
        params.locks[LockParameters.MemoryRegion.KILL_PASSWORD]!!.lockPrivilegeCode() shl 8 and 0xff00
    return byteArrayOf((killSegment or accessSegment or epcSegment or tidSegment or userSegment).toShort()).hexStringOf()
}

/**
 * Example: only EPC and KILL_PASSWORD changing gives 0x30 or 0x300 = 0x0330.
 */
fun lockMaskStringOf(params: LockParameters): String {
    val userSegment =
        params.locks[LockParameters.MemoryRegion.USER]!!.lockMaskBit() shl 0 and 0xff
    val tidSegment =
        params.locks[LockParameters.MemoryRegion.TID]!!.lockMaskBit() shl 2 and 0xff
    val epcSegment =
        params.locks[LockParameters.MemoryRegion.EPC]!!.lockMaskBit() shl 4 and 0xff
    val accessSegment =
        params.locks[LockParameters.MemoryRegion.ACCESS_PASSWORD]!!.lockMaskBit() shl 6 and 0xff
    val killSegment =
        params.locks[LockParameters.MemoryRegion.KILL_PASSWORD]!!.lockMaskBit() shl 8 and 0xff00
    return byteArrayOf((killSegment or accessSegment or epcSegment or tidSegment or userSegment).toShort()).hexStringOf()
}
