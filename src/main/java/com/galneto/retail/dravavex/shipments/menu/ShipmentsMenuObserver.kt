/*
 * Wraps a lambda as a LiveData Observer that forwards each value. Equality and hash follow the
 * wrapped function, so wrappers around the same function instance compare equal.
 */
package com.galneto.retail.dravavex.shipments.menu

import androidx.lifecycle.Observer

internal class ShipmentsMenuObserver(val function: (Unit?) -> Unit) : androidx.lifecycle.Observer<Unit?> {
    override fun onChanged(value: Unit?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is ShipmentsMenuObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
