/*
 * Wraps a lambda as a LiveData Observer whose equals and hashCode delegate to the wrapped
 * function, so adapters around the same function compare equal.
 */
package com.galneto.retail.domain.shipments.outgoing

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter class to accept lambda's as [Observer].
 */
internal class ObserverFunctionAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function.invoke(value)

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, not only this class.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
