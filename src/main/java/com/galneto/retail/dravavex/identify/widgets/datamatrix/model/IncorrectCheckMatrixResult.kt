/*
 * Holds the default alert title and message resources posted when the scanned Data Matrix does not
 * match.
 */
package com.galneto.retail.dravavex.identify.widgets.datamatrix.model

import androidx.annotation.StringRes
import com.galneto.retail.dravavex.R

data class IncorrectCheckMatrixResult(
    @StringRes val title: Int = R.string.identify_alert_datamatrix_failed_title,
    @StringRes val message: Int = R.string.identify_alert_datamatrix_failed_text
)
