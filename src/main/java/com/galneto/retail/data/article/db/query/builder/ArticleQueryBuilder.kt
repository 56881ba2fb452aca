/*
 * Holds the column set and optional sort order shared by builders over the article table. The
 * fluent methods add to this state and return the builder cast to T, so a subclass declared with
 * itself as T keeps chaining its own methods. Subclasses read the state through getFields and
 * getOrder when they build the query. equals and hashCode cover both values along with the
 * parent's state.
 */
package com.galneto.retail.data.article.db.query.builder

abstract class ArticleQueryBuilder<T : Any>: QueryBuilder<T>() {
    private var order: Pair<ArticleField, String>? = null
    private val fields: MutableSet<ArticleField> = mutableSetOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ArticleQueryBuilder<*>

        if (fields != other.fields) return false
        if (order != other.order) return false

        return true
    }

    /**
     * Fields form an ordered set, so a repeated field is ignored and the first insertion fixes its
     * position.
     */
    fun fields(vararg fields: ArticleField) = apply {
        this.fields += fields
    } as T


    fun fields(fields: Collection<ArticleField>) = apply {
        this.fields += fields
    } as T

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + fields.hashCode()
        result = 31 * result + (order?.hashCode() ?: 0)
        return result
    }

    /**
     * Only ASC or DESC passes, in any letter case and with surrounding spaces allowed; anything
     * else throws IllegalArgumentException. A later call replaces the earlier order.
     */
    fun orderBy(field: ArticleField, direction: String): T = apply {
        val trimmed = direction.trim()
        require(trimmed.equals("ASC", ignoreCase = true) || trimmed.equals("DESC", ignoreCase = true)) {
            "Invalid order direction: $direction"
        }
        order = field to direction
    } as T

    protected fun getFields() = fields

    protected fun getOrder() = order

    override fun toString(): String {
        return "ArticleQueryBuilder(fields=$fields, order=$order) ${super.toString()}"
    }

}
