package com.galneto.retail.domain.shipments.outgoing

import androidx.lifecycle.H_2

internal class ListUpdateObserver(private val liveData: H_2<Unit>) :
    (List<Any?>) -> Unit {

    /**
     * The list contents are ignored. Every change only emits Unit as a signal.
     */
    private fun postListUpdate(list: List<Any?>) {
        liveData.m(Unit)
    }

    override fun invoke(p1: List<Any?>) {
        postListUpdate(p1)
    }
}
