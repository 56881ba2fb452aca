/*
 * Callback that posts Unit to the given MediatorLiveData whenever a list arrives, ignoring its
 * contents, so observers only learn that something changed.
 */
package com.galneto.retail.domain.shipments.outgoing

import androidx.lifecycle.MediatorLiveData

internal class ListRefreshObserver(private val liveData: MediatorLiveData<Unit>) :
    (List<Any?>) -> Unit {

    private fun postListUpdate(list: List<Any?>) {
        liveData.postValue(Unit)
    }

    override fun invoke(p1: List<Any?>) {
        postListUpdate(p1)
    }
}
