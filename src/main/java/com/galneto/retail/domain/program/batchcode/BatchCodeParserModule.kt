/*
 * Chooses the batch code parser from the stored program batch code method setting, which is read
 * again on every call.
 */
package com.galneto.retail.domain.program.batchcode

import android.content.Context

import com.galneto.retail.domain.program.model.BatchCodeMethod
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings

object BatchCodeParserModule {
    fun provideParser(context: Context): BatchCodeParser {
        val method = SettingsRepositoryModule.provideRepository(context).get(Settings.ProgramBatchCodeMethod)

        return when (method) {
            BatchCodeMethod.HUGO_BOSS -> HugoBossBatchCodeParser
            // SKIP throws IllegalStateException, so callers must check the setting before asking
            // for a parser.
            BatchCodeMethod.SKIP -> error("Batch code method cannot be SKIP")
        }
    }
}
