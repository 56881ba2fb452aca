/*
 * Closed set of two singleton view states: no result, or success.
 */
package com.galneto.retail.dravavex.destroy.target.model

sealed class TargetLabelViewState {
    object NoResult : TargetLabelViewState()
    object Success : TargetLabelViewState()
}
