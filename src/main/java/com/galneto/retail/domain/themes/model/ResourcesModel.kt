/*
 * Domain view of one theme resource: its url, media kind and checksum string.
 */
package com.galneto.retail.domain.themes.model

data class ResourcesModel(
    val url: String,
    val mimeType: ResourceMimeType,
    val checksum: String
)
