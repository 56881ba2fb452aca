/*
 * Builds the default IdentifyScorer, creating a new IdentifyScorerRssi on each call, wired with
 * the TDT from TDTModule's instance and the tag scorer from TagScorerModule.
 */
package com.galneto.retail.domain.identify.scorer

import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.tagscorer.TagScorerModule

object IdentifyScorerModule {

    @JvmStatic
    fun provideIdentifyScorer(): IdentifyScorer {
        return IdentifyScorerRssi(
            tdt = TDTModule.instance.provideTDT(),
            tagScorer = TagScorerModule.provideTagScorer(),
        )
    }

}
