/*
 * Supplies the current time as a new Date on each call, wherever a () -> Date is expected.
 */
package com.galneto.retail.domain.shipments.outgoing

import java.util.Date

internal object NowProvider : () -> Date {
    override fun invoke() = Date()
}
