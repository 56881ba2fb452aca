/*
 * Builds an article SELECT whose SQL text and bound values come from the same five filter sets.
 * build() and args() walk them in the same order: gtin, option code, SKU code, color, name. For
 * example, gtin([1, 2]) plus color(["red"]) gives "... WHERE gtin IN (?,?) AND color IN (?)" with
 * args ["1", "2", "red"].
 */
package com.galneto.retail.data.article.db.query.builder

/**
 * Selects articles by GTIN, option code, SKU code, color and name. Each filter matches any of its
 * values, and the filters are ANDed; the values are bound to the ? placeholders of build().
 */
class ArticleSelectQueryBuilder : ArticleQueryBuilder<ArticleSelectQueryBuilder>() {
    /**
     * Linked sets drop duplicate values and keep insertion order, so the number of placeholders
     * always equals the number of args.
     */
    private val gtins: MutableSet<Long> = linkedSetOf()
    private val optionCodes: MutableSet<String> = linkedSetOf()
    private val skuCodes: MutableSet<String> = linkedSetOf()
    private val colors: MutableSet<String> = linkedSetOf()
    private val names: MutableSet<String> = linkedSetOf()

    /**
     * Repeated calls add to the set rather than replacing it.
     */
    fun gtin(gtins: Collection<Long>): ArticleSelectQueryBuilder = apply { this.gtins += gtins }

    fun optionCode(optionCodes: Collection<String>): ArticleSelectQueryBuilder = apply { this.optionCodes += optionCodes }

    fun skuCode(skuCodes: Collection<String>): ArticleSelectQueryBuilder = apply { this.skuCodes += skuCodes }

    fun color(colors: Collection<String>): ArticleSelectQueryBuilder = apply { this.colors += colors }

    fun name(names: Collection<String>): ArticleSelectQueryBuilder = apply { this.names += names }

    override fun build(): String {
        // With no fields chosen, every ArticleField is selected, in declaration order.
        if (getFields().isEmpty()) {
            getFields().addAll(ArticleField.values())
        }
        // Selected columns are joined with ", ".
        var query = "SELECT ${getFields().joinToString { it.value }} FROM article"
        // An empty filter yields null and is dropped, so with no filters there is no WHERE clause.
        val conditions = listOfNotNull(
            inClause("gtin", gtins),
            inClause("option_code", optionCodes),
            inClause("sku_code", skuCodes),
            inClause("color", colors),
            inClause("name", names)
        )
        if (conditions.isNotEmpty()) {
            query += " WHERE " + conditions.joinToString(" AND ")
        }
        getOrder()?.let { (field, direction) ->
            query += " ORDER BY ${field.value} $direction"
        }
        // Zero and the default of -1 both mean no LIMIT clause.
        if (limit() > 0) {
            query += " LIMIT ${limit()}"
        }
        return query
    }

    /**
     * GTINs are bound as text.
     */
    override fun args(): Array<String> =
        (gtins.map { it.toString() } + optionCodes + skuCodes + colors + names).toTypedArray()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The superclass check covers the class and the limit before the five sets are compared.
        if (!super.equals(other)) return false
        other as ArticleSelectQueryBuilder
        return gtins == other.gtins && optionCodes == other.optionCodes && skuCodes == other.skuCodes &&
            colors == other.colors && names == other.names
    }

    /**
     * The fold starts from the superclass hash and, for each set, multiplies by 31 and adds that
     * set's hash.
     */
    override fun hashCode(): Int =
        listOf(gtins, optionCodes, skuCodes, colors, names).fold(super.hashCode()) { result, set -> 31 * result + set.hashCode() }
}
