/*
 * Builds a TutorialProvider from a Context, taking the settings repository and the best-guess RFID
 * reader form factor from their own modules.
 */
package com.galneto.retail.dravavex.tutorial.provider

import android.content.Context
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.dravavex.util.ReaderFormFactorModule

object TutorialProviderModule {
    fun provideTutorialProvider(context: Context): TutorialProvider =
        TutorialProvider(
            settingsRepository = SettingsRepositoryModule.provideRepository(context),
            rfidReaderFormFactor = ReaderFormFactorModule.provideBestGuessReaderFormFactor(context)
        )
}
