/*
 * Builds an RfidReaderSettings from an Android Context by getting a repository from
 * SettingsRepositoryModule and wrapping it in RfidReaderSettingsImpl.
 */
package com.galneto.retail.dravavex.readers.settings

import android.content.Context
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings

object RfidReaderSettingsModule {
    @JvmStatic
    fun provideRfidReaderSettings(
        context: Context
    ): RfidReaderSettings {
        return RfidReaderSettingsImpl(
            SettingsRepositoryModule.provideRepository(context)
        )
    }
}
