package com.galneto.retail.domain.articlesessions.scanneditems.identify

import com.galneto.retail.domain.articlesessions.scanneditems.Addition
import com.galneto.retail.domain.articlesessions.scanneditems.ArticleQuantity
import com.galneto.retail.domain.articlesessions.scanneditems.ArticleQuantityTransformer
import com.galneto.retail.domain.articlesessions.scanneditems.EpcRemoval
import com.galneto.retail.domain.articlesessions.scanneditems.GtinRemoval
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemChanges
import com.galneto.retail.domain.articlesessions.scanneditems.putOrAdd
import com.galneto.retail.domain.articlesessions.scanneditems.removeOrSubtract
import com.galneto.retail.domain.collect.AddItemException
import com.galneto.retail.dravavex.domain.epc.TDT

/**
 * The identified items of a session: each EPC counts once, and the quantities per GTIN follow the
 * EPCs that are in.
 */
class IdentifiedItemCache(
    private val articleQuantityTransformer: ArticleQuantityTransformer,
    private val tdt: TDT,
    private val getCurrentTime: () -> Long = { System.currentTimeMillis() },
) {

    @JvmInline
    value class EpcUri(val value: String)

    @JvmInline
    value class Gtin(val value: String)

    private val epcUrisByGtin = mutableMapOf<String, MutableSet<String>>()
    private val quantities = mutableMapOf<String, ArticleQuantity>()

    /**
     * A copy, so later changes leave it as it is.
     */
    val articleQuantities: Map<String, ArticleQuantity>
        get() = synchronized(this) { quantities.toMap() }

    val observedEpcUris: Set<String>
        get() = synchronized(this) { epcUrisByGtin.values.flatten().toSet() }

    /**
     * Adds the item of uri. An EPC that is in already throws [AddItemException] (its label was read
     * before). For a GTIN of no known article onUnknownArticle runs first; when it throws, nothing
     * is added.
     */
    suspend fun add(uri: EpcUri, onUnknownArticle: () -> Unit): ObservedItemChanges {
        val gtin = tdt.gtinFromEpcUri(uri.value)
        if (synchronized(this) { epcUrisByGtin[gtin]?.contains(uri.value) == true }) {
            throw AddItemException(gtin, null)
        }
        val timestamp = getCurrentTime()
        val quantity = articleQuantityTransformer.transform(gtin, 1, timestamp)
        if (quantity.type == ArticleQuantity.Type.GTIN) {
            onUnknownArticle()
        }
        synchronized(this) {
            if (!epcUrisByGtin.getOrPut(gtin) { mutableSetOf() }.add(uri.value)) {
                throw AddItemException(gtin, null)
            }
            quantities.putOrAdd(quantity, timestamp)
        }
        return Addition(setOf(uri.value))
    }

    /**
     * Takes the item of uri out; an EPC that is not in removes nothing.
     */
    fun remove(uri: EpcUri): ObservedItemChanges = synchronized(this) {
        val gtin = tdt.gtinFromEpcUri(uri.value)
        val epcUris = epcUrisByGtin[gtin]
        if (epcUris == null || !epcUris.remove(uri.value)) {
            return EpcRemoval(emptySet())
        }
        if (epcUris.isEmpty()) {
            epcUrisByGtin.remove(gtin)
        }
        quantities[gtin]?.let { quantities.removeOrSubtract(it.copy(quantity = 1, timestamp = getCurrentTime())) }
        EpcRemoval(setOf(uri.value))
    }

    /**
     * Takes all items of gtin out.
     */
    fun remove(gtin: Gtin): ObservedItemChanges = synchronized(this) {
        quantities.remove(gtin.value)
        GtinRemoval(epcUrisByGtin.remove(gtin.value).orEmpty())
    }

    fun clear() = synchronized(this) {
        epcUrisByGtin.clear()
        quantities.clear()
    }
}
