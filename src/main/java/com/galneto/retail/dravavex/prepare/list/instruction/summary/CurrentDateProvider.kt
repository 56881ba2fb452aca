/*
 * Returns a new Date for the current instant on each call.
 */
package com.galneto.retail.dravavex.prepare.list.instruction.summary

import java.util.Date

/** Provides the current datetime */
internal object CurrentDateProvider : () -> Date {
    override fun invoke(): Date = Date()
}
