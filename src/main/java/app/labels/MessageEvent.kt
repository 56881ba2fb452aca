package app.labels

import androidx.annotation.StringRes

/**
 * A message about a label (e.g. an unsupported tag), shown as getString(code, *args).
 */
class MessageEvent(@StringRes val code: Int, vararg val args: Any) {
    constructor(resId: Int, value: String) : this(resId, *arrayOf<Any>(value))
}
