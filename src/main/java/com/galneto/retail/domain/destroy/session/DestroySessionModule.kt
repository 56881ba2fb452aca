/*
 * Builds a DestroySession with the shared TDT instance, the given reader LiveData and only the
 * KILL-type generators from the password settings, leaving the session's dispatcher at its
 * Dispatchers.IO default.
 */
package com.galneto.retail.domain.destroy.session

import androidx.lifecycle.LiveData
import com.galneto.retail.domain.destroy.passwords.model.TagPasswordType
import com.galneto.retail.domain.destroy.passwords.settings.TagPasswordSettings
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule

object DestroySessionModule {

    fun provideDestroySession(
        connectedReader: LiveData<RfidReaderV2>,
        passwordSettings: TagPasswordSettings
    ) =
        DestroySession(
            TDTModule.getInstance().provideTDT(),
            connectedReader,
            passwordSettings.getPasswordGeneratorsForType(TagPasswordType.KILL)
            )
}
