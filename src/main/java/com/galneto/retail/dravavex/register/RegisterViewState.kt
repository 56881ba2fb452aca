/*
 * States the register screen can show; only Failed carries data, as string resource ids for title
 * and message.
 */
package com.galneto.retail.dravavex.register

import androidx.annotation.StringRes

sealed class RegisterViewState {

    object Success : RegisterViewState()

    data class Failed(
        @StringRes val title: Int,
        @StringRes val message: Int,
    ) : RegisterViewState()

    object Loading : RegisterViewState()
}
