/*
 * Supplies an article filter that is a composite holding no child filters.
 */
package app.disposition2

import android.content.Context
import app.rfid.filter.ArticleFilter2
import app.rfid.filter.CompositeFilter

object EmptyDispositionProviderB {
    fun provide(context: Context): ArticleFilter2 = CompositeFilter(emptyList())
}
