/*
 * Supplies the default TagScorer, an RSSI-based scorer built with the TDT from
 * TDTModule.getInstance().
 */
package com.galneto.retail.tagscorer

import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.domain.epc.TDTModule

object TagScorerModule {
    private fun defaultTdt(): TDT = TDTModule.getInstance().provideTDT()

    fun provideTagScorer(): TagScorer {
        return TagScorerRssi(defaultTdt())
    }
}
