package com.galneto.retail.domain.articlesessions.scanneditems

/**
 * The EPC URIs that a change added; empty when nothing was added.
 */
data class Addition(override val epcUris: Set<String>) : ObservedItemChanges()
