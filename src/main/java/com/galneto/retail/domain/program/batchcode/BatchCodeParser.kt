/*
 * Declares a single-method parser that extracts a batch code from input or returns null.
 */
package com.galneto.retail.domain.program.batchcode

fun interface BatchCodeParser {
    fun parse(input: String): String?
}
