/*
 * Describes the states a loading widget can show; each subclass passes its string resource up as
 * message, so the text can be read without checking the subtype.
 */
package com.galneto.retail.dravavex.widget.loading

import androidx.annotation.IntRange
import androidx.annotation.StringRes

import com.galneto.retail.dravavex.R

sealed class LoadingWidgetViewState(val message: Int) {

    data class Indeterminate(@StringRes val newMessage: Int) : LoadingWidgetViewState(newMessage)

    data class ProgressCount(
            @StringRes val newMessage: Int,
            val count: Int,
            val total: Int
    ) :
            LoadingWidgetViewState(newMessage)

    data class ProgressPercentage(
            @StringRes val newMessage: Int,
            @IntRange(from = 0, to = 100) val percentageComplete: Int
    ) : LoadingWidgetViewState(newMessage)

    /**
     * Done alone uses a fixed resource instead of one given by the caller.
     */
    object Done : LoadingWidgetViewState(R.string.empty)
    data class Failed(@StringRes val newMessage: Int) : LoadingWidgetViewState(newMessage)
}
