/*
 * Declares a listener that takes an EvveVex and does nothing with it.
 */
package refill

internal val OK_RESULT_LISTENER: (EvveVex) -> Unit = {}
