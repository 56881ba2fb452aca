/*
 * Sealed base type whose every subtype must expose a set of EPC URI strings.
 */
package com.galneto.retail.domain.articlesessions.scanneditems

sealed class ObservedItemChanges {
    abstract val epcUris: Set<String>
}
