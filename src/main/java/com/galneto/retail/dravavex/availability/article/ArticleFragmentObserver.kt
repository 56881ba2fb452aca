/*
 * Adapts a lambda of any value type into a LiveData Observer that forwards each emitted value to
 * it.
 */
package com.galneto.retail.dravavex.availability.article

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ArticleFragmentObserver<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {

    override fun onChanged(it: T) {
        function(it)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hashCode depend only on the wrapped function, so two adapters around the same
     * lambda count as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
