/*
 * Adapts a String lambda into a LiveData Observer that forwards each emitted value to it
 * unchanged.
 */
package com.galneto.retail.dravavex.availability.article

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ArticleActivityObserver(private val function: (String) -> Unit) :
    Observer<String>,
    FunctionAdapter {

    override fun onChanged(it: String) {
        function(it)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers are equal when both are FunctionAdapter observers wrapping the same function
     * object, and hashCode uses that function's hash to stay consistent.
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
