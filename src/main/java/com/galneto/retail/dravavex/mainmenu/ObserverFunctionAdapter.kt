/*
 * Bridges a Kotlin lambda to a LiveData Observer of nullable Int.
 */
package com.galneto.retail.dravavex.mainmenu

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards changes to a function and compares equal by that function.
 */
internal class ObserverFunctionAdapter(
    private val function: (Int?) -> Unit
) : Observer<Int?>, FunctionAdapter {
    /**
     * Two adapters around the same lambda count as one observer, for example when removing it;
     * hashCode uses the same function so it agrees.
     */
    override operator fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Int?) {
        function.invoke(t)
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
