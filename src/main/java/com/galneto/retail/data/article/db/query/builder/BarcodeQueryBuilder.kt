package com.galneto.retail.data.article.db.query.builder

/**
 * Selects barcode rows by GTIN and/or barcode value. The filters are ANDed; the values are bound
 * to the ? placeholders of build() in the order of args().
 */
class BarcodeQueryBuilder : QueryBuilder<BarcodeQueryBuilder>() {
    private val gtins: MutableSet<String> = linkedSetOf()
    private val values: MutableSet<String> = linkedSetOf()

    fun gtin(gtin: String): BarcodeQueryBuilder = apply { gtins += gtin }

    fun gtin(gtin: Long): BarcodeQueryBuilder = apply { gtins += gtin.toString() }

    fun value(value: String): BarcodeQueryBuilder = apply { values += value }

    fun value(values: Collection<String>): BarcodeQueryBuilder = apply { this.values += values }

    override fun build(): String {
        val conditions = listOfNotNull(
            inClause("gtin", gtins),
            inClause("value", values)
        )
        var query = "SELECT gtin, value, type FROM barcode"
        if (conditions.isNotEmpty()) {
            query += " WHERE " + conditions.joinToString(" AND ")
        }
        // A limit of zero or less adds no LIMIT clause.
        if (limit() > 0) {
            query += " LIMIT ${limit()}"
        }
        return query
    }

    override fun args(): Array<String> = (gtins.toList() + values).toTypedArray()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!super.equals(other)) return false
        other as BarcodeQueryBuilder
        return gtins == other.gtins && values == other.values
    }

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + gtins.hashCode()) + values.hashCode()

    override fun toString(): String = "BarcodeQueryBuilder(gtins=$gtins, values=$values) ${super.toString()}"
}

internal fun inClause(column: String, values: Collection<*>): String? =
    if (values.isEmpty()) null else "$column IN (${values.joinToString(",") { "?" }})"
