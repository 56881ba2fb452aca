/*
 * Creates a default-locale NumberFormat with grouping on, so 1234567 formats as 1,234,567 under a
 * US English locale.
 */
package com.galneto.retail.dravavex.util

import java.text.NumberFormat
import java.util.Locale

object ThousandSeparatorFormatterModule {
    fun createThousandSeparatorNumberFormatter(): NumberFormat {
        return NumberFormat.getInstance(Locale.getDefault()).apply {
            isGroupingUsed = true
        }
    }
}
