package app.epc

/**
 * The last segment of an EPC URI (the serial); "0" means the item is not binary coded.
 */
data class ItemInfo(
    val value: String,
    val isBinaryCoded: Boolean,
)
