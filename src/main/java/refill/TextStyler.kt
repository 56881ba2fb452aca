/*
 * Makes a TextView autosize its text uniformly from 8 to 12 in steps of 1.
 */
package refill

import android.widget.TextView
import androidx.core.widget.TextViewCompat

internal val AUTOSIZE_STYLER: (TextView) -> Unit = {
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(it, 8, 12, 1, 2)
}
