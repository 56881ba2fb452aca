/*
 * Combines several filters into one. A value passes only if every inner filter passes, checked in
 * list order and stopping at the first rejection, so an empty list passes everything. stop is
 * forwarded to each inner filter.
 */
package app.rfid.filter

internal class CompositeFilter(private val filters: List<ArticleFilter2>): ArticleFilter2 {

    override suspend fun evaluate(value: String): Boolean {
        for (filter in filters) {
            if (!filter.evaluate(value)) return false
        }
        return true
    }

    override val state: ArticleFilter2.FilterState
        get() {
            return if (filters.all {
                    it.state is ArticleFilter2.FilterState.LoadedState
            }) {
                ArticleFilter2.FilterState.LoadedState
            } else if(filters.any { it.state is ArticleFilter2.FilterState.ErrorState }) {
                ArticleFilter2.FilterState.ErrorState
            } else {
                ArticleFilter2.FilterState.LoadingState
            }
        }

    override fun stop() {
        for (filter in filters) {
            filter.stop()
        }
    }
}
