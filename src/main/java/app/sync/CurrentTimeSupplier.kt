/*
 * Supplies the current wall-clock time in epoch milliseconds.
 */
package app.sync

import java.util.Date

object CurrentTimeSupplier : () -> Long {
    override fun invoke(): Long = Date().time
}
