/*
 * Generates box codes of BOX_CODE_LENGTH letters, each drawn independently at random from
 * usedLetters, so letters may repeat.
 */
package com.galneto.retail.domain.shipments.boxcode

class BoxCodeGenerator {
    internal val usedLetters = "BCDFGHJKLMNPQRSTVWXYZ"

    fun generateNewBoxCode(): String {
        return (1..BOX_CODE_LENGTH)
            .map { usedLetters.random() }
            .joinToString(separator = "")
    }
}
