package com.galneto.retail.domain.counting.session

import androidx.lifecycle.LiveData
import com.galneto.retail.domain.counting.countedstock.CountInfoModel

/**
 * A session that counts stock; countInfo tells how far the count is.
 */
interface CountSession {
    val countInfo: LiveData<CountInfoModel>
}
