/*
 * Adapts a LoadingStatus function into a LiveData Observer, forwarding each value, null included,
 * to it.
 */
package com.galneto.retail.dravavex.shipments.outgoing.load

import androidx.lifecycle.Observer
import com.galneto.retail.domain.shipments.outgoing.load.LoadingStatus

// Observers wrapping the same function are treated as equal.
internal class StatusObserver(private val function: (LoadingStatus?) -> Unit) : Observer<LoadingStatus?> {
    override fun equals(other: Any?): Boolean =
        other is StatusObserver && function == other.function

    /**
     * hashCode uses the same function as equals, so equal observers share a hash.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(t: LoadingStatus?) {
        function(t)
    }
}
