/*
 * Wraps MelleMex code resolution in a LiveData whose single result is computed on a background
 * dispatcher.
 */
package com.galneto.retail.domain.mellemex

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MelleMexAdapter(private val melleMex: MelleMex, private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * The block runs on dispatcher, IO by default, once an observer becomes active, and emits one
     * result.
     */
    fun resolveFromUnknownCode(code: String): LiveData<MelleMexResult> = liveData(dispatcher) {
        emit(melleMex.resolveFromUnknownCode(code))
    }

}
