/*
 * Adapts a lambda to a LiveData Observer for the description screen's events and passes each value
 * through. Equality and hash use the wrapped function, so wrappers of one function instance are
 * equal.
 */
package com.galneto.retail.dravavex.shipments.outgoing.description

import androidx.lifecycle.Observer

internal class ShipmentDescriptionObserver(val function: (Unit?) -> Unit) : androidx.lifecycle.Observer<Unit?> {
    override fun onChanged(value: Unit?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is ShipmentDescriptionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
