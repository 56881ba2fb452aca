/*
 * Supplies the current wall-clock time, in epoch milliseconds, as a function.
 */
package com.galneto.retail.domain.searchlists.repository

import java.util.Date

internal object CurrentTimeSupplier : () -> Long {
    override fun invoke(): Long {
        return Date().time
    }
}
