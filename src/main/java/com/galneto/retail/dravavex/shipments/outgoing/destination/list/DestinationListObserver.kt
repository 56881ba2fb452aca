/*
 * Adapts a lambda to a LiveData Observer of destination view states and forwards each state
 * unchanged. Equality and hash use the wrapped function, so two wrappers of one function instance
 * count as equal.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list

import androidx.lifecycle.Observer

internal class DestinationListObserver(val function: (DestinationListViewState) -> Unit) : androidx.lifecycle.Observer<DestinationListViewState> {
    override fun onChanged(value: DestinationListViewState) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is DestinationListObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
