package com.galneto.retail.domain.refill

import com.galneto.retail.domain.refill.model.RefillSuggestionModel

/**
 * Holds the loaded refill suggestions in memory.
 */
object RefillSuggestionMemoryStore {
    /**
     * Any caller can read or write this process-wide value, and it stays until it is overwritten
     * or clear is called.
     */
    var refillSuggestion: RefillSuggestionModel? = null

    private fun clearRefillSuggestion() {
        refillSuggestion = null
    }

    fun clear() {
        clearRefillSuggestion()
    }
}
