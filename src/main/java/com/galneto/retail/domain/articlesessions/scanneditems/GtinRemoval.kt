/*
 * Carries a set of EPC URI strings as one concrete ObservedItemChanges subtype.
 */
package com.galneto.retail.domain.articlesessions.scanneditems

data class GtinRemoval(override val epcUris: Set<String>) : ObservedItemChanges()
