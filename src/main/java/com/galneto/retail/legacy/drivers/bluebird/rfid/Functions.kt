/*
 * Converts driver-neutral RFID settings into the integer codes and hex strings that the
 * co.kr.veldazo.sled reader calls take. A tag lock request yields two hex masks with the same
 * five-region bit layout: one marks which regions are touched, and the other gives the action for
 * each. Selection filters, memory banks, sessions, selection flags and inventory targets map to
 * fixed integers. Inventory responses become EpcObservation values holding the EPC as hex.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid

import co.kr.veldazo.sled.SelectionCriterias
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.legacy.hal.rfid.driver.InventoryDriverResponse
import com.galneto.retail.legacy.hal.rfid.driver.MemoryBank
import com.galneto.retail.legacy.hal.rfid.driver.TagLockDeviceParameters
import com.galneto.retail.legacy.hal.rfid.driver.TagLockDeviceParameters.LockPrivilege
import com.galneto.retail.legacy.hal.rfid.driver.TagSelectionCriteria
import com.galneto.retail.legacy.hal.rfid.driver.query.Select
import com.galneto.retail.legacy.hal.rfid.driver.query.Session
import com.galneto.retail.legacy.hal.rfid.driver.query.Target
import com.galneto.retail.rfid.util.byteArrayOf
import com.galneto.retail.rfid.util.byteCountOf
import com.galneto.retail.rfid.util.hexStringOf

/**
 * All five regions must be present in params.locks, or the !! lookup throws. Any region not left
 * at NO_CHANGE gets code 3, so the mask marks the touched regions: with only EPC set to LOCK, the
 * result packs to 0x30.
 */
fun lockMaskStringOf(params: TagLockDeviceParameters): String {
    val pwKillPrivilege = params.locks[TagLockDeviceParameters.MemoryRegion.KILL_PASSWORD]!!
    val pwAccessPrivilege = params.locks[TagLockDeviceParameters.MemoryRegion.ACCESS_PASSWORD]!!
    val epcPrivilege = params.locks[TagLockDeviceParameters.MemoryRegion.EPC]!!
    val tidPrivilege = params.locks[TagLockDeviceParameters.MemoryRegion.TID]!!
    val userPrivilege = params.locks[TagLockDeviceParameters.MemoryRegion.USER]!!

    return packLockMaskHex(
        coarseLockCodeOf(pwKillPrivilege),
        coarseLockCodeOf(pwAccessPrivilege),
        coarseLockCodeOf(epcPrivilege),
        coarseLockCodeOf(tidPrivilege),
        coarseLockCodeOf(userPrivilege),
    )
}

/**
 * Uses the same layout as lockMaskStringOf but with a code for each privilege, so only EPC set to
 * LOCK packs to 0x20. UNLOCK and NO_CHANGE both give 0 here, and only the mask from
 * lockMaskStringOf tells them apart.
 */
fun actionMaskStringOf(params: TagLockDeviceParameters): String {
    val pwKillPrivilege = params.locks[TagLockDeviceParameters.MemoryRegion.KILL_PASSWORD]!!
    val pwAccessPrivilege = params.locks[TagLockDeviceParameters.MemoryRegion.ACCESS_PASSWORD]!!
    val epcPrivilege = params.locks[TagLockDeviceParameters.MemoryRegion.EPC]!!
    val tidPrivilege = params.locks[TagLockDeviceParameters.MemoryRegion.TID]!!
    val userPrivilege = params.locks[TagLockDeviceParameters.MemoryRegion.USER]!!

    return packLockMaskHex(
        fullLockCodeOf(pwKillPrivilege),
        fullLockCodeOf(pwAccessPrivilege),
        fullLockCodeOf(epcPrivilege),
        fullLockCodeOf(tidPrivilege),
        fullLockCodeOf(userPrivilege),
    )
}

private fun coarseLockCodeOf(privilege: TagLockDeviceParameters.LockPrivilege): Int =
    when (privilege) {
        LockPrivilege.NO_CHANGE -> 0
        else -> 3
    }

private fun fullLockCodeOf(privilege: TagLockDeviceParameters.LockPrivilege): Int =
    when (privilege) {
        LockPrivilege.NO_CHANGE -> 0
        LockPrivilege.UNLOCK -> 0
        LockPrivilege.PERMA_UNLOCK -> 1
        LockPrivilege.LOCK -> 2
        LockPrivilege.PERMA_LOCK -> 3
    }

/**
 * Each argument is a 2-bit code placed at bits 8-9 for the kill password, 6-7 for the access
 * password, 4-5 for EPC, 2-3 for TID and 0-1 for user. With all five at 3 the value is 0x3FF, and
 * the 0xff masks drop any bits that a larger argument would push past the low byte.
 */
private fun packLockMaskHex(
    valueKillPassword: Int,
    valueAccessPassword: Int,
    valueEPC: Int,
    valueTID: Int,
    valueUser: Int,
): String {
    val lockBits = (
        0x00
            or ((valueKillPassword shl 8) and 0xff00)
            or ((valueAccessPassword shl 6) and 0xff)
            or ((valueEPC shl 4) and 0xff)
            or ((valueTID shl 2) and 0xff)
            or ((valueUser shl 0) and 0xff)
        ).toShort()
    return byteArrayOf(lockBits).hexStringOf()
}

/**
 * Appends one criterion per entry in list order, so an empty list gives an empty
 * SelectionCriterias. The mask offset is converted from bits with byteCountOf, while the mask
 * length is passed in bits unchanged.
 */
internal fun selectionCriteriaOf(criteria: TagSelectionCriteria): SelectionCriterias {
    val criteriaObj = SelectionCriterias()
    for (criterion in criteria.criteria) {
        criteriaObj.makeCriteria(
            rfMemTypeOf(criterion.memoryBank),
            criterion.mask.hexStringOf(),
            byteCountOf(criterion.maskOffsetBits),
            criterion.maskLengthBits,
            0,
        )
    }
    return criteriaObj
}

internal fun epcObservation(
    inventoryDriverResponse: InventoryDriverResponse,
): EpcObservation {
    // The timestamp is taken at conversion time, not when the tag was read. A response flagged
    // ignorePC still starts with the PC word, which is dropped here.
    val epc = inventoryDriverResponse.epc
    // When ignorePC is set, an EPC shorter than two bytes makes copyOfRange throw.
    return EpcObservation(
        (if (inventoryDriverResponse.ignorePC) epc.copyOfRange(2, epc.size) else epc).hexStringOf(),
        inventoryDriverResponse.rssi,
        System.currentTimeMillis(),
    )
}

/**
 * The when blocks here and below are exhaustive, so adding an enum constant fails compilation
 * until it is mapped.
 */
internal fun rfMemTypeOf(memoryBank: MemoryBank): Int {
    return when (memoryBank) {
        MemoryBank.RESERVED -> 0
        MemoryBank.EPC -> 1
        MemoryBank.TID -> 2
        MemoryBank.USER -> 3
    }
}

internal fun rfSessionOf(session: Session): Int {
    return when (session) {
        Session.S0 -> 0
        Session.S1 -> 1
        Session.S2 -> 2
        Session.S3 -> 3
    }
}

internal fun rfSelectionFlag(select: Select): Int {
    return when (select) {
        Select.ALL -> 1
        Select.DEASSERTED -> 2
        Select.ASSERTED -> 3
    }
}

internal fun rfInvSessionTargetOf(target: Target): Int {
    return when (target) {
        Target.A -> 0
        Target.B -> 1
    }
}
