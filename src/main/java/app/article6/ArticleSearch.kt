/*
 * Pairs a free-text search term with the state inherited from ArticleQuery2; two searches are
 * equal only when their class, inherited state and term all match.
 */
package app.article6

class ArticleSearch(val term: String) : ArticleQuery2<ArticleSearch>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (ArticleSearch::class.java != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ArticleSearch

        if (term != other.term) return false

        return true
    }

    override fun hashCode(): Int = 31 * super.hashCode() + term.hashCode()
}
