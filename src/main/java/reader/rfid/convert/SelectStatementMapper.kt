/*
 * Builds the SDK's Gen2 select statements from the reader's filter criteria, translating each
 * select parameter's target, action and memory bank through private enum tables and
 * MemoryBankMapper.
 */
package reader.rfid.convert;

import reader.rfid.convert.MemoryBankMapper.toMemoryBank;

import rfid.select.SelectAction2;
import rfid.select.SelectTarget2;

import rfid.reader.FilterCriteria;

import com.galneto.retail.idreader.epcgen2.SelectAction;
import com.galneto.retail.idreader.epcgen2.SelectStatement;
import com.galneto.retail.idreader.epcgen2.SelectTarget;

public object SelectStatementMapper {

    /**
     * Maps each select action by identical name; without an else branch, a new SelectAction2
     * constant fails compilation.
     */
    private fun SelectAction2.toSelectAction(): SelectAction =
        when (this) {
            SelectAction2.ASLINVA_DSLINVB -> SelectAction.ASLINVA_DSLINVB
            SelectAction2.ASLINVA_NOTHING -> SelectAction.ASLINVA_NOTHING
            SelectAction2.NOTHING_DSLINVB -> SelectAction.NOTHING_DSLINVB
            SelectAction2.NSLINVS_NOTHING -> SelectAction.NSLINVS_NOTHING
            SelectAction2.DSLINVB_ASLINVA -> SelectAction.DSLINVB_ASLINVA
            SelectAction2.DSLINVB_NOTHING -> SelectAction.DSLINVB_NOTHING
            SelectAction2.NOTHING_ASLINVA -> SelectAction.NOTHING_ASLINVA
            SelectAction2.NOTHING_NSLINVS -> SelectAction.NOTHING_NSLINVS
        }

    /**
     * Inventoried session flags 0 to 3 map to S0 to S3, and SL maps to SL.
     */
    private fun SelectTarget2.toSelectTarget(): SelectTarget =
        when (this) {
            SelectTarget2.INVENTORIED_SESSION_0 -> SelectTarget.S0
            SelectTarget2.INVENTORIED_SESSION_1 -> SelectTarget.S1
            SelectTarget2.INVENTORIED_SESSION_2 -> SelectTarget.S2
            SelectTarget2.INVENTORIED_SESSION_3 -> SelectTarget.S3
            SelectTarget2.SL -> SelectTarget.SL
        }

    /**
     * Produces one statement per select parameter, in the same order, so an empty list gives an
     * empty array. Offset and length are widened with toLong, and the mask is passed as is.
     */
    public fun FilterCriteria.toSelectStatements(): Array<SelectStatement> =
        selectParameters.map { selectParameter ->
            SelectStatement(
                selectParameter.selectTarget.toSelectTarget(),
                selectParameter.selectAction.toSelectAction(),
                selectParameter.memoryBank.toMemoryBank(),
                selectParameter.maskOffsetBits.toLong(),
                selectParameter.maskLengthBits.toLong(),
                selectParameter.mask,
            )
        }.toTypedArray()
}
