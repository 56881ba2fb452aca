/*
 * Orders by date, optionally reversed, and falls back to ascending name order when the dates are
 * equal.
 */
package com.galneto.retail.domain.searchlists.comparator

import java.util.Date

class DateNameComparator {
    fun compare(
        date1: Date,
        date2: Date,
        name1: String,
        name2: String,
        inverseDate: Boolean = false
    ): Int {
        // Names are never reversed, even when inverseDate is true.
        return if (date1 == date2) {
            name1.compareTo(name2)
        } else {
            if (inverseDate) {
                date1.compareTo(date2) * -1
            } else {
                date1.compareTo(date2)
            }
        }
    }
}
