/*
 * Builds the capture filter for the on-display disposition from the shared filter factory and a
 * settings repository created fresh from the context on each call.
 */
package app.disposition2

import android.content.Context
import app.capture.filter.CaptureFilterBuilder
import app.rfid.filter.ArticleFilter2
import app.rfid.filter.FilterFactory
import app.settings2.SettingsModule
import com.galneto.retail.dravavex.domain.model.EPCIS.Disposition

object OnDisplayProvider {
    fun provide(context: Context): ArticleFilter2 =
        CaptureFilterBuilder(context, listOf(Disposition.ON_DISPLAY), FilterFactory.INSTANCE, SettingsModule.createSettingsRepository(context))
            .build()
}
