/*
 * Defines the four states of the IxraRex widget view. Every state carries the colors input, so any
 * state can be styled. WithText and NoResults also say whether the reader status is shown.
 */
package com.galneto.retail.dravavex.widget.article.passport

import androidx.annotation.StringRes
import ixrarex.IxraRexColorsInput
import ixrarex.IxraRexWidgetModel

sealed interface IxraRexWidgetViewState {
    val colorsInput: IxraRexColorsInput

    data class WithText(
        @StringRes val text: Int,
        override val colorsInput: IxraRexColorsInput,
        val showReaderStatus: Boolean,
    ) : IxraRexWidgetViewState

    /**
     * NoResults keeps a list of GTIN strings beside the colors, while WithText holds only a string
     * resource id.
     */
    data class NoResults(
        val gtins: List<String>,
        override val colorsInput: IxraRexColorsInput,
        val showReaderStatus: Boolean,
    ) : IxraRexWidgetViewState

    data class Loading(override val colorsInput: IxraRexColorsInput) :
        IxraRexWidgetViewState

    data class Success(
        val model: IxraRexWidgetModel,
        override val colorsInput: IxraRexColorsInput,
    ) : IxraRexWidgetViewState
}
