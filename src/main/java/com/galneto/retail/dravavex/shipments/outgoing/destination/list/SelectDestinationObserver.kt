/*
 * A generic lambda-to-Observer adapter used here for both context and Unit events. It forwards
 * each value, and its equality and hash follow the wrapped function instance.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list

import androidx.lifecycle.Observer

internal class SelectDestinationObserver<T>(val function: (T) -> Unit) : androidx.lifecycle.Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is SelectDestinationObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
