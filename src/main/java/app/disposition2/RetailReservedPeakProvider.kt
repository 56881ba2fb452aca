/*
 * Supplies an article filter for the retail-reserved-for-peak disposition: one disposition filter
 * from the shared factory, wrapped alone in a composite filter.
 */
package app.disposition2

import android.content.Context
import app.rfid.filter.ArticleFilter2
import app.rfid.filter.CompositeFilter
import app.rfid.filter.FilterFactory
import com.galneto.retail.dravavex.domain.model.EPCIS.Disposition

object RetailReservedPeakProvider {
    fun provide(context: Context): ArticleFilter2 =
        CompositeFilter(
            listOf(
                FilterFactory.INSTANCE.createDispositionFilter(context, listOf(Disposition.RETAIL_RESERVED_FOR_PEAK))
            )
        )
}
