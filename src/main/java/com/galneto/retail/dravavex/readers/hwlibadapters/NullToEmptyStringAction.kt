/*
 * Runs a supplied suspend function and substitutes an empty string for null.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

internal class NullToEmptyStringAction(private val function: suspend () -> String?) {
    suspend fun run() = function() ?: ""
}
