/*
 * Builds an InfoOutdatedMessageManager for a given view state stream, creating its outdated check
 * from the settings repository and its message bar repository from that module's shared instance.
 */
package com.galneto.retail.dravavex.displays.compliance.puton.messages

import android.content.Context
import androidx.lifecycle.LiveData
import com.galneto.retail.domain.expectedstock.ExpectedStockOutdatedCheck
import com.galneto.retail.domain.messagebar.MessageBarRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnViewState

object MessageManagerModule {
    fun provideInfoOutdatedMessageManager(putOnSuggestionsViewState: LiveData<DisplayPutOnViewState>, context: Context): InfoOutdatedMessageManager =
        InfoOutdatedMessageManager(
            putOnSuggestionsViewState,
            SettingsRepositoryModule.provideRepository(context.applicationContext).run(::ExpectedStockOutdatedCheck),
            MessageBarRepositoryModule.getInstance().run{this.createMessageBarRepository()}
        )
}
