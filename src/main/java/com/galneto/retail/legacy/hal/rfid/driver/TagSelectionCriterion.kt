package com.galneto.retail.legacy.hal.rfid.driver

import com.galneto.retail.legacy.hal.rfid.driver.select.Action
import com.galneto.retail.legacy.hal.rfid.driver.select.Target

/**
 * Parameters for selecting a subset of tags to perform tag operations with.
 * These parameters are saved on the reader device, and are matched against during inventory and read/write operations.
 */
data class TagSelectionCriterion(
    /**
     * Which memory bank to perform the mask matching on.
     */
    val memoryBank: MemoryBank,
    /**
     * The offset in bits from the start of the segment from where to start grabbing the bits to compare with the mask.
     */
    val maskOffsetBits: Int,
    /**
     * The length in bits of the mask.
     */
    val maskLengthBits: Int,
    /**
     * The bits that are used for filtering on the tag, from most significant to least significant.
     *
     * There should be at least [maskLengthBits] bits in this array, starting from the 0th bit layed out in the
     * [ByteArray] from least significant to most significant.
     *
     * For example: valid values are byteArrayOf("A0"), but also byteArrayOf("FFAA").
     */
    val mask: ByteArray,
    /**
     * The [Action] to exercise when tags are matched with the mask, to indicate which tags should participate in an
     * inventory.
     */
    val action: Action = Action.ASLINVA_DSLINVB,
    /**
     * The [Target] that matches to [Action]. Whether the [Action] needs to be performed on the data depends on
     * whether the [Target] is set to the [Session] of the tags.
     */
    val target: Target = Target.INVENTORIED_SESSION_0,
)
