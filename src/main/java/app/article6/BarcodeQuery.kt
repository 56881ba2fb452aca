/*
 * Query by barcode and format on top of the state inherited from ArticleQuery2. Both fields start
 * as null and can only be set through the chaining setters.
 */
package app.article6

class BarcodeQuery : ArticleQuery2<BarcodeQuery>() {

    var barcode: String? = null
        private set

    var format: String? = null
        private set

    fun setBarcode(value: String): BarcodeQuery {
        this.barcode = value
        return this
    }

    fun setFormat(value: String): BarcodeQuery {
        this.format = value
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (BarcodeQuery::class.java != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BarcodeQuery

        if (barcode != other.barcode) return false
        if (format != other.format) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null barcode or format adds 0 to the hash, which agrees with equals, where two nulls
        // count as equal.
        result = 31 * result + (barcode?.hashCode() ?: 0)
        result = 31 * result + (format?.hashCode() ?: 0)
        return result
    }
}
