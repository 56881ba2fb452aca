/*
 * Each call returns a new Date set to the moment of the call.
 */
package com.galneto.retail.domain.shipments.outgoing

import java.util.Date

/**
 * Supplies the current date.
 */
internal object CurrentDateProvider : () -> Date {

    override fun invoke(): Date {
        return Date()
    }

}
