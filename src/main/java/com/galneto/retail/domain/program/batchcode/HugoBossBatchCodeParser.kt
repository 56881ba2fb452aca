/*
 * Extracts a batch code from the start of the input, or returns null when there is none.
 */
package com.galneto.retail.domain.program.batchcode

object HugoBossBatchCodeParser : BatchCodeParser {
    /**
     * The match is anchored and ten characters long, 5 or Z then nine digits, so "Z123456789AB"
     * yields "Z123456789".
     */
    private val batchCodePattern = Regex("^([5Z]\\d{9})")

    override fun parse(input: String): String? {
        val result = batchCodePattern.find(input)

        return result?.groupValues?.first()
    }
}
