package com.galneto.retail.domain.articlesessions.scanneditems

/**
 * The EPC URIs that a change removed.
 */
data class EpcRemoval(override val epcUris: Set<String>) : ObservedItemChanges()
