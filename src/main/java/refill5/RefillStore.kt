/*
 * Abstract storage for refill suggestions, each holding options that in turn hold SKUs. Subclasses
 * supply the primitive insert, query, observe and update calls, and this class builds on them.
 * Both filtered reads go through filterOptions, which keeps suggestions whose option lists pass a
 * predicate and sums their refill quantities. Nested inserts write parent rows first so each
 * returned id can be stamped onto the children. toggleCollected reads the current suggestion from
 * observeOption, looks up the option and writes back its flipped collected flag.
 */
package refill5

import app.count.origin.CountOrigin
import com.galneto.retail.data.refill.db.entity.RefillOptionEntity
import com.galneto.retail.data.refill.db.entity.RefillOptionWithSkus
import com.galneto.retail.data.refill.db.entity.RefillSkuEntity
import com.galneto.retail.data.refill.db.entity.RefillSuggestionEntity
import com.galneto.retail.data.refill.db.entity.RefillSuggestionsWithOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

abstract class RefillStore {

    /**
     * Suggestions with a null shipmentId are dropped from the id list but still add to the total.
     * For example, two matches with quantities 3 and 4, one lacking a shipmentId, give one id and
     * a total of 7.
     */
    open suspend fun getShipmentIds(storeId: String, articleId: String): Pair<List<String>, Int> {
        return filterOptions(storeId, articleId, AllCollectedPredicate::test).run {
            val shipmentIds = mutableListOf<String>()
            first.forEach {
                it.suggestion.shipmentId?.let { id ->
                    shipmentIds.add(id)
                }
            }

            Pair(
                shipmentIds,
                second
            )
        }
    }

    /**
     * A suggestion with an empty option list never matches here, because NoneCollectedPredicate
     * needs both a collected and an uncollected option.
     */
    open suspend fun getCollectableOptions(storeId: String, articleId: String): Pair<List<RefillSuggestionsWithOptions>, Int> {
        return filterOptions(storeId, articleId, NoneCollectedPredicate::test)
    }

    /**
     * Order from getSuggestionsWithOptions is preserved, and refillQuantity is summed only over
     * kept suggestions, so no matches gives an empty list and 0.
     */
    private fun filterOptions(storeId: String, articleId: String, predicate: (List<RefillOptionWithSkus>) -> Boolean): Pair<List<RefillSuggestionsWithOptions>, Int> {
        val suggestions = mutableListOf<RefillSuggestionsWithOptions>()
        var refillableCount = 0
        getSuggestionsWithOptions(storeId, articleId).forEach {
            if (predicate(it.options)) {
                suggestions.add(it)
                refillableCount += it.suggestion.refillQuantity
            }
        }

        return Pair(
            suggestions as List<RefillSuggestionsWithOptions>,
            refillableCount
        )
    }

    abstract fun clear()

    abstract fun insertOption(option: RefillOptionEntity): Long

    abstract fun insertSuggestion(suggestion: RefillSuggestionEntity): Long

    abstract fun insertSuggestions(origin: CountOrigin)

    abstract fun removeOption(suggestionId: Long, optionKey: String)

    abstract fun getOption(suggestionId: Long, optionKey: String): RefillOptionEntity?

    abstract fun deleteSuggestions(vararg ids: Long)

    /**
     * filterOptions reads suggestions only through this method.
     */
    protected abstract fun getSuggestionsWithOptions(storeId: String, articleId: String): List<RefillSuggestionsWithOptions>

    abstract fun observeSuggestions(
        storeId: String?,
        articleId: String?,
        origin: CountOrigin
    ): Flow<List<RefillSuggestionsWithOptions>>

    abstract fun observeOption(
        storeId: String?,
        articleId: String?,
        supplierId: String?,
        variant: String?
    ): Flow<RefillSuggestionsWithOptions?>

    /**
     * Mutates the passed option and its SKUs in place. The option must be inserted first, because
     * its returned id becomes each SKU's optionId. Returns the option id.
     */
    open fun insertOptionWithSkus(suggestionId: Long, optionWithSkus: RefillOptionWithSkus): Long {
        val id = insertOption(optionWithSkus.option.apply { this.suggestionId = suggestionId })
        optionWithSkus.skus.forEach {
            insertSku(it.apply { optionId = id })
        }
        return id
    }

    abstract fun insertSku(sku: RefillSkuEntity): Long

    /**
     * The suggestion is inserted first so its returned id can link every option. Returns the
     * suggestion id.
     */
    open fun insertSuggestionWithOptions(suggestionWithOptions: RefillSuggestionsWithOptions): Long {
        val id = insertSuggestion(suggestionWithOptions.suggestion)
        suggestionWithOptions.options.forEach {
            insertOptionWithSkus(id, it)
        }
        return id
    }

    object AllCollectedPredicate {
        /**
         * Returns true for an empty list, since the loop finds no uncollected option.
         */
        fun test(options: List<RefillOptionWithSkus>): Boolean {
            options.forEach {
                if (!it.option.collected) {
                    return false
                }
            }
            return true
        }
    }

    /**
     * Matches when some, but not all, options are collected.
     */
    object NoneCollectedPredicate {
        /**
         * Returns false for an empty list and for lists that are entirely collected or entirely
         * uncollected.
         */
        fun test(options: List<RefillOptionWithSkus>): Boolean {
            var hasCollected = false
            var hasNotCollected = false

            options.forEach {
                if (it.option.collected) {
                    hasCollected = true
                } else if (!it.option.collected) {
                    hasNotCollected = true
                }
            }

            return hasNotCollected && hasCollected
        }
    }

    /**
     * Only the first emission of observeOption is used. A missing suggestion or option ends in
     * IllegalStateException before anything is written. The existing refillQuantity is passed
     * through unchanged.
     */
    suspend fun toggleCollected(storeId: String?, articleId: String?, supplierId: String?, variant: String?, optionKey: String) {
        val suggestion = observeOption(storeId, articleId, supplierId, variant).firstOrNull()
            ?: throw IllegalStateException("Suggestion must exist for $storeId, $articleId, $supplierId, $variant")

        val option = getOption(suggestionId = suggestion.suggestion.id, optionKey = optionKey)
        checkNotNull(option) { "Option $option must exist for ${suggestion.suggestion.id} and $optionKey" }

        updateOptionCollected(
            suggestionId = option.suggestionId,
            optionKey = optionKey,
            refillQuantity = option.refillQuantity,
            collected = !option.collected
        )
    }

    abstract fun updateOptionCollected(suggestionId: Long, optionKey: String, refillQuantity: Int, collected: Boolean)
}
