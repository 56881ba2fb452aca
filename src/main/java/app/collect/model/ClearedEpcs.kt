package app.collect.model

/**
 * A change that removes all collected EPC URIs at once.
 */
data class ClearedEpcs(val epcUris: Set<EpcUri>) : ArticleChange(null)
