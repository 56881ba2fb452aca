/*
 * Function that signals a list change by posting Unit to the MediatorLiveData; the list itself is
 * ignored, and postValue allows calls from any thread.
 */
package com.galneto.retail.domain.shipments.outgoing

import androidx.lifecycle.MediatorLiveData

internal class ListUpdateObserver(private val liveData: MediatorLiveData<Unit>) :
    (List<Any?>) -> Unit {

    private fun postListUpdate(list: List<Any?>) {
        liveData.postValue(Unit)
    }

    override fun invoke(p1: List<Any?>) {
        postListUpdate(p1)
    }
}
