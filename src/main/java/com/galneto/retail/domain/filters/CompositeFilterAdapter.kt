/*
 * Wraps the suspending composite check in runBlocking, so callers outside coroutines get a plain
 * Boolean while their thread waits.
 */
package com.galneto.retail.domain.filters

import kotlinx.coroutines.runBlocking

@Deprecated("Remove with refactoring search feature")
class CompositeFilterAdapter(private val compositeFilter: CompositeFilter) {

    fun isAllowedThrough(candidateEpcHex: String): Boolean = runBlocking {
        compositeFilter.isAllowedThrough(candidateEpcHex)

    }
}
