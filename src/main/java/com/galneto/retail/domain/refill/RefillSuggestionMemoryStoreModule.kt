/*
 * Exposes the refill suggestion store singleton to Java callers as a static method.
 */
package com.galneto.retail.domain.refill

object RefillSuggestionMemoryStoreModule {
    @JvmStatic
    fun getRefillSuggestionMemoryStore() = RefillSuggestionMemoryStore
}
