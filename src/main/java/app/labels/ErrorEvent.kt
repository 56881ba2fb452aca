package app.labels

import androidx.annotation.StringRes

/**
 * A failed label write, shown as an error dialog with this message.
 */
data class ErrorEvent(@StringRes val message: Int)
