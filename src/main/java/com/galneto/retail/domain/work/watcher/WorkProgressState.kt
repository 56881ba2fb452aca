/*
 * Three outcomes of watched work. Only Denied carries data: a string resource id.
 */
package com.galneto.retail.domain.work.watcher

import androidx.annotation.StringRes

sealed class WorkProgressState {
    object Running : WorkProgressState()
    object Finished : WorkProgressState()
    data class Denied(@StringRes val text: Int) : WorkProgressState()
}
