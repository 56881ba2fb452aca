package com.galneto.retail.domain.shipments.outgoing

import androidx.lifecycle.MediatorLiveData

/**
 * A notifier that notifies a [MediatorLiveData] when any of the observed lists has updates.
 */
internal class LiveDataUnitNotifierAlt(
    private val liveData: MediatorLiveData<Unit>
) : (List<Any>) -> Unit {

    fun onListReceived(list: List<Any>) {
        // postValue works off the main thread; the list contents are ignored.
        liveData.postValue(Unit)
    }

    override fun invoke(p1: List<Any>) = onListReceived(p1)

}
