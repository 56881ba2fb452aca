/*
 * Supplies an IdentifySession bound to the observed connected reader, pairing it with a scorer
 * taken from IdentifyScorerModule.
 */
package com.galneto.retail.domain.identify.session

import androidx.lifecycle.LiveData
import com.galneto.retail.domain.identify.scorer.IdentifyScorerModule
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2

object IdentifySessionModule {

    fun provideIdentifySession(connectedReader: LiveData<RfidReaderV2>): IdentifySession {
        return IdentifySession(connectedReader, IdentifyScorerModule.provideIdentifyScorer())
    }
}
