/*
 * Declares a listener that takes a section model and does nothing with it.
 */
package refill

internal val DEBUG_LISTENER: (RefillListSectionModel) -> Unit = {}
