/*
 * Translates the driver's tag selection parameters into the reader SDK's select statements. The
 * two private converters map each select action and target enum one to one. toSDKValue combines
 * them with the memory bank conversion from MemoryBankExtensions to build one statement per
 * criterion.
 */
package com.galneto.retail.drivers.rfid.idhand.util

import com.galneto.retail.hal.rfid.driver.SelectParameters
import com.galneto.retail.legacy.hal.rfid.driver.select.Action as SelectAction
import com.galneto.retail.legacy.hal.rfid.driver.select.Target as SelectTarget
import com.galneto.retail.idreader.epcgen2.SelectStatement

object TagSelectionExtensions {

    /**
     * Both enums use the same constant names here, so each action maps to its namesake. Without an
     * else branch, a new driver action breaks compilation until it is mapped.
     */
    private fun SelectAction.toSelectAction(): com.galneto.retail.idreader.epcgen2.SelectAction {
        return when (this) {
            SelectAction.ASLINVA_DSLINVB -> com.galneto.retail.idreader.epcgen2.SelectAction.ASLINVA_DSLINVB
            SelectAction.ASLINVA_NOTHING -> com.galneto.retail.idreader.epcgen2.SelectAction.ASLINVA_NOTHING
            SelectAction.NOTHING_DSLINVB -> com.galneto.retail.idreader.epcgen2.SelectAction.NOTHING_DSLINVB
            SelectAction.NSLINVS_NOTHING -> com.galneto.retail.idreader.epcgen2.SelectAction.NSLINVS_NOTHING
            SelectAction.DSLINVB_ASLINVA -> com.galneto.retail.idreader.epcgen2.SelectAction.DSLINVB_ASLINVA
            SelectAction.DSLINVB_NOTHING -> com.galneto.retail.idreader.epcgen2.SelectAction.DSLINVB_NOTHING
            SelectAction.NOTHING_ASLINVA -> com.galneto.retail.idreader.epcgen2.SelectAction.NOTHING_ASLINVA
            SelectAction.NOTHING_NSLINVS -> com.galneto.retail.idreader.epcgen2.SelectAction.NOTHING_NSLINVS
        }
    }

    /**
     * The four inventoried sessions become S0 to S3 by their number, and SL maps to SL.
     */
    private fun SelectTarget.toSelectTarget(): com.galneto.retail.idreader.epcgen2.SelectTarget {
        return when (this) {
            SelectTarget.INVENTORIED_SESSION_0 -> com.galneto.retail.idreader.epcgen2.SelectTarget.S0
            SelectTarget.INVENTORIED_SESSION_1 -> com.galneto.retail.idreader.epcgen2.SelectTarget.S1
            SelectTarget.INVENTORIED_SESSION_2 -> com.galneto.retail.idreader.epcgen2.SelectTarget.S2
            SelectTarget.INVENTORIED_SESSION_3 -> com.galneto.retail.idreader.epcgen2.SelectTarget.S3
            SelectTarget.SL -> com.galneto.retail.idreader.epcgen2.SelectTarget.SL
        }
    }

    /**
     * Produces one SelectStatement per criterion in the same order as criteria, so an empty
     * criteria list yields an empty array. Offset and length are passed to the SDK as Long values
     * counted in bits, and the mask is passed as given.
     */
    fun SelectParameters.toSDKValue(): Array<SelectStatement> {
        return criteria.map { selectCriterion ->
            SelectStatement(
                selectCriterion.selectTarget.toSelectTarget(),
                selectCriterion.selectAction.toSelectAction(),
                with(MemoryBankExtensions) { selectCriterion.memoryBank.toSDKValue() },
                selectCriterion.maskOffsetBits.toLong(),
                selectCriterion.maskLengthBits.toLong(),
                selectCriterion.mask
            )
        }.toTypedArray()
    }

}
