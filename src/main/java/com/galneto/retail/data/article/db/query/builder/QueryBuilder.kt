package com.galneto.retail.data.article.db.query.builder

/**
 * Base of the SQL builders. T is the concrete builder, so chained calls keep its type.
 */
abstract class QueryBuilder<T : Any> {
    /**
     * -1 means no limit.
     */
    private var limit: Int = -1

    abstract fun build(): String

    /**
     * Values for the ? placeholders of build(), in order.
     */
    open fun args(): Array<String> = emptyArray()

    fun limit(): Int = limit

    @Suppress("UNCHECKED_CAST")
    fun limit(limit: Int): T = apply {
        this.limit = limit
    } as T

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QueryBuilder<*>

        return limit == other.limit
    }

    override fun hashCode(): Int = limit

    override fun toString(): String {
        return "QueryBuilder(limit=$limit)"
    }
}
