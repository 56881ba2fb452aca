package app.epc

/**
 * The company prefix of an EPC URI; valid when its length is the partition the prefix table gives
 * for the GTIN.
 */
data class CplInfo(
    val value: String,
    val status: String,
    val companyPrefixIdx: String?,
    val valid: Boolean,
)
