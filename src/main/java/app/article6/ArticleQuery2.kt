package app.article6

abstract class ArticleQuery2<T> constructor() {

    /**
     * Fields that are included in the query projection.
     * By default include all fields.
     */
    var fields: MutableSet<ArticleField> = ArticleField.values().toMutableSet()
        private set
    /**
     * Maximum number of records that are returned.
     * By default returns all records found.
     */
    var limit: Int = -1
        /**
         * -1 means no limit.
         */
        private set

    var filter: Pair<*, *>? = null
        private set

    constructor(orig: ArticleQuery2<*>) : this() {
        fields = orig.fields.toMutableSet()
        limit = orig.limit
        filter = orig.filter
    }

    /**
     * Restrict the selected fields of an article in the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun withFields(vararg fields: ArticleField): T = apply {
        this.fields.clear()
        this.fields.addAll(fields)
    } as T

    /**
     * Restrict the number of matching articles.
     */
    @Suppress("UNCHECKED_CAST")
    fun setLimit(limit: Int): T = apply {
        this.limit = limit
    } as T

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass keeps different subclasses with equal settings unequal.
        if (other == null || javaClass != other.javaClass) return false

        other as ArticleQuery2<*>

        if (fields != other.fields) return false
        if (filter != other.filter) return false
        if (limit != other.limit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fields.hashCode()
        result = 31 * result + (filter?.hashCode() ?: 0)
        result = 31 * result + limit
        return result
    }


}
