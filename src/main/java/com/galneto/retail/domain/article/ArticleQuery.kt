/*
 * Holds article filters as insertion-ordered sets that reject duplicates. Each builder method adds
 * values to the same query and returns it, so chained calls all change one object. The copy
 * constructor gives a query with sets of its own. equals and hashCode cover the base class state
 * and all six sets, and the toString output leaves the base state out. The companion functions
 * start a new query with one filter set.
 */
package com.galneto.retail.domain.article

/**
 * Articles matching every filter that is set: within one filter any of its values matches, and
 * barcodes select the articles that carry them. A query without filters selects all articles.
 */
class ArticleQuery : Query<ArticleQuery> {

    /**
     * A value added twice is kept once, at its first position, so toString lists values in the
     * order they were first added.
     */
    val gtins: MutableSet<String> = LinkedHashSet()
    val barcodes: MutableSet<String> = LinkedHashSet()
    val optionCodes: MutableSet<String> = LinkedHashSet()
    val skuCodes: MutableSet<String> = LinkedHashSet()
    val colors: MutableSet<String> = LinkedHashSet()
    val names: MutableSet<String> = LinkedHashSet()

    constructor() : super()

    /**
     * Copies the filters into sets of its own, so changing the copy leaves orig as it is.
     */
    constructor(orig: ArticleQuery) : super(orig) {
        gtins.addAll(orig.gtins)
        barcodes.addAll(orig.barcodes)
        optionCodes.addAll(orig.optionCodes)
        skuCodes.addAll(orig.skuCodes)
        colors.addAll(orig.colors)
        names.addAll(orig.names)
    }

    /**
     * apply returns this query, so ArticleQuery.byGtin("1").gtin("2") ends with gtins [1, 2] in a
     * single object.
     */
    fun gtin(vararg gtin: String): ArticleQuery = apply { gtins.addAll(gtin) }

    /**
     * This overload takes any collection, so a List with repeated GTINs adds each one only once.
     */
    fun gtin(gtin: Collection<String>): ArticleQuery = apply { gtins.addAll(gtin) }

    fun barcode(vararg barcode: String): ArticleQuery = apply { barcodes.addAll(barcode) }

    fun optionCode(vararg optionCode: String): ArticleQuery = apply { optionCodes.addAll(optionCode) }

    fun optionCode(optionCode: Collection<String>): ArticleQuery = apply { optionCodes.addAll(optionCode) }

    fun skuCode(vararg skuCode: String): ArticleQuery = apply { skuCodes.addAll(skuCode) }

    fun skuCode(skuCode: Collection<String>): ArticleQuery = apply { skuCodes.addAll(skuCode) }

    fun color(vararg color: String): ArticleQuery = apply { colors.addAll(color) }

    fun name(vararg name: String): ArticleQuery = apply { names.addAll(name) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The base class state is compared first, and only then the six sets.
        if (!super.equals(other)) return false

        other as ArticleQuery

        // Set equality ignores order, so gtin("a", "b") equals gtin("b", "a").
        return gtins == other.gtins && barcodes == other.barcodes && optionCodes == other.optionCodes &&
                skuCodes == other.skuCodes && colors == other.colors && names == other.names
    }

    /**
     * Each set's hash is the sum of its element hashes, so order does not affect it. This keeps
     * the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + gtins.hashCode()
        result = 31 * result + barcodes.hashCode()
        result = 31 * result + optionCodes.hashCode()
        result = 31 * result + skuCodes.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + names.hashCode()
        return result
    }

    override fun toString(): String =
        "ArticleQuery(gtins=$gtins, barcodes=$barcodes, optionCodes=$optionCodes, skuCodes=$skuCodes, colors=$colors, names=$names)"

    companion object {
        /**
         * The spread operator passes the vararg array on, so byGtin() with no arguments gives a
         * query with no filters.
         */
        fun byGtin(vararg gtin: String): ArticleQuery = ArticleQuery().gtin(*gtin)

        fun byGtin(gtin: Collection<String>): ArticleQuery = ArticleQuery().gtin(gtin)

        fun byOptionCode(vararg optionCode: String): ArticleQuery = ArticleQuery().optionCode(*optionCode)
    }
}
