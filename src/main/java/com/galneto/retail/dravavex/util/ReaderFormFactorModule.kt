/*
 * Picks the RFID reader form factor to assume by reading the default from settings and letting a
 * reader config helper refine it.
 */
package com.galneto.retail.dravavex.util

import android.content.Context

import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.preferences.ReaderConfigHelperModule

import kotlin.jvm.JvmStatic

object ReaderFormFactorModule {

    @JvmStatic
    fun provideBestGuessReaderFormFactor(context: Context): RfidReaderCommon.FormFactor {

        val repository = SettingsRepositoryModule.provideRepository(context)

        // The setting's enum is mapped by constant name, so valueOf throws
        // IllegalArgumentException if a name has no matching FormFactor constant.
        return ReaderConfigHelperModule.provideReaderFormFactorHelper(context, RfidReaderCommon.FormFactor.valueOf(repository.get(Settings.DefaultReaderFormFactor).name))
            .bestGuessFormFactor
    }
}
