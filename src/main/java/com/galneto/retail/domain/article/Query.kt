/*
 * Holds the field selection, ordering and row limit shared by article queries, with fluent setters
 * that change this instance and return it cast to the subclass type T so calls can be chained. The
 * copy constructor copies the field set into a new set, so later edits to the copy leave the
 * original's selection alone. equals and hashCode compare all three settings and also require the
 * same runtime class.
 */
package com.galneto.retail.domain.article

abstract class Query<T> {
    /**
     * Every Field is selected until fields() replaces the set.
     */
    internal var fields: MutableSet<Field> = Field.values().toMutableSet()
    internal var order: Pair<Field, Direction>? = null
    /**
     * -1 stays in place when limit() is never called.
     */
    internal var limit: Int = -1

    fun fields(fields: Collection<Field>): T {
        // The cast is unchecked: it works only when the subclass is itself T, otherwise the caller
        // gets a ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return this.apply {
            // Clearing first makes fields() a replacement rather than an addition, so an empty
            // argument leaves nothing selected.
            this.fields.clear()
            this.fields.addAll(fields)
        } as T
    }

    fun fields(vararg fields: Field): T {
        @Suppress("UNCHECKED_CAST")
        return this.apply {
            this.fields.clear()
            this.fields.addAll(fields)
        } as T
    }

    fun orderBy(field: Field, direction: Direction = Direction.ASC): T {
        @Suppress("UNCHECKED_CAST")
        return this.apply {
            order = field to direction
        } as T
    }

    fun limit(limit: Int): T {
        @Suppress("UNCHECKED_CAST")
        return this.apply {
            this.limit = limit
        } as T
    }

    constructor()
    constructor(orig: Query<*>) : this() {
        fields = orig.fields.toMutableSet()
        order = orig.order
        limit = orig.limit
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two different subclasses with identical settings compare unequal.
        if (javaClass != other?.javaClass) return false

        other as Query<*>

        if (fields != other.fields) return false
        if (order != other.order) return false
        if (limit != other.limit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fields.hashCode()
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + limit
        return result
    }
}
