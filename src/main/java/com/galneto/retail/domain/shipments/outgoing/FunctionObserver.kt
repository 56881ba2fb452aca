/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it. It also reports the lambda
 * as its function delegate, so two wrappers around the same lambda compare equal.
 */
package com.galneto.retail.domain.shipments.outgoing

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a plain function to an Observer; equality follows the wrapped function
internal class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter with the same delegate, not only
        // FunctionObserver instances.
        return other is Observer<*> && other is FunctionAdapter
                && functionDelegate == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
