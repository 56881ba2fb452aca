/*
 * A filter that is always loaded. It passes a tag when the helper reports the article available or
 * the tag as a prepared label.
 */
package app.rfid.filter

import app.tags.EpcTagFilter

class LabelBlacklistFilter(private val labelHelper: EpcTagFilter) : ArticleFilter2 {

    override val state: ArticleFilter2.FilterState.LoadedState = ArticleFilter2.FilterState.LoadedState

    override suspend fun evaluate(s: String): Boolean {
        return labelHelper.isArticleAvailable(s) || labelHelper.isPreparedLabel(s)
    }

    override fun stop() {
    }
}
