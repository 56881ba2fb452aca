/*
 * Supplies the current wall-clock time, in epoch milliseconds, as a function.
 */
package com.galneto.retail.dravavex.prepare.list.overview

import java.util.Date

internal object CurrentTimestampSupplier: () -> Long {
    override fun invoke() = Date().time
}
