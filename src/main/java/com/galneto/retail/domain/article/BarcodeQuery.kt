/*
 * Represents a barcode lookup that can filter by GTIN, by barcode value, or by both; each filter
 * stays null until set. The setters change this instance and return it, so calls can be chained.
 * The copy constructor duplicates both fields along with the base state.
 */
package com.galneto.retail.domain.article

class BarcodeQuery : Query<BarcodeQuery> {

    var gtin: String? = null
    var value: String? = null

    /**
     * Because this constructor is internal, code outside the module must start from a copy of an
     * existing query.
     */
    internal constructor() {
    }

    constructor(orig: BarcodeQuery) : super(orig) {
        gtin = orig.gtin
        value = orig.value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BarcodeQuery

        if (gtin != other.gtin) return false
        if (value != other.value) return false

        return true
    }

    fun gtin(gtin: String): BarcodeQuery {
        this.gtin = gtin
        return this
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null field hashes as 0, which matches equals treating two nulls as equal.
        result = 31 * result + (gtin?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    fun value(value: String): BarcodeQuery {
        this.value = value
        return this
    }
}
