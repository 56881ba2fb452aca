package rfid.reader

/**
 * The select filters sent to a reader before an inventory; an empty list clears them.
 */
data class FilterCriteria(val selectParameters: List<SelectParameter>)
