/*
 * Kotlin name contract, whose val is read through a getName() getter.
 */
package app.device

interface NamedItem {
    val name: String
}
