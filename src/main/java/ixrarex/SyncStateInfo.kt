package ixrarex

import androidx.annotation.StringRes

/**
 * What the article passport shows: a message, a warning for GTINs without an article, the
 * spinner, or the loaded article. Every state carries the passport's colours.
 */
sealed class SyncStateInfo {
    abstract val colors: IxraRexColorsInput?

    data class Message(
        @StringRes val resId: Int,
        val isDismissible: Boolean,
        override val colors: IxraRexColorsInput?,
    ) : SyncStateInfo()

    data class Warning(
        val gtins: List<String>,
        val isRetryable: Boolean,
        override val colors: IxraRexColorsInput?,
    ) : SyncStateInfo()

    data class Loading(override val colors: IxraRexColorsInput?) : SyncStateInfo()

    data class Loaded(
        val widget: IxraRexWidgetModel,
        override val colors: IxraRexColorsInput?,
    ) : SyncStateInfo()
}
