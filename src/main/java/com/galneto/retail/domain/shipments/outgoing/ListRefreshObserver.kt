package com.galneto.retail.domain.shipments.outgoing

import androidx.lifecycle.H_2

internal class ListRefreshObserver(private val liveData: H_2<Unit>) :
    (List<Any?>) -> Unit {

    /**
     * Emits Unit whatever the list holds, so observers only learn that a refresh happened.
     */
    private fun postListUpdate(list: List<Any?>) {
        liveData.m(Unit)
    }

    override fun invoke(p1: List<Any?>) {
        postListUpdate(p1)
    }
}
