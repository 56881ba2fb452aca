package com.galneto.retail.domain.counting.session

import androidx.lifecycle.LiveData

/**
 * A session that holds at most a set number of items; showLimitReachedDialog emits that number
 * when it is reached.
 */
interface LimitedSession {
    val showLimitReachedDialog: LiveData<Int>
}
