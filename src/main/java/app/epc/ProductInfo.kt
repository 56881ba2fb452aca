package app.epc

/**
 * What the EPC detail tab shows of one tag: its EPC in URI and hex form, the GTIN it encodes, and
 * the company prefix and item reference read from the URI.
 */
data class ProductInfo(
    val itemRef: String,
    val epcHex: String?,
    val epc: String,
    val gtinWithAi: String?,
    val itemInfo: ItemInfo,
    val cplInfo: CplInfo,
)
