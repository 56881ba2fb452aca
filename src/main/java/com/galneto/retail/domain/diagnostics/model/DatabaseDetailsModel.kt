/*
 * Immutable domain record describing one database: its path, a status flag, version, size and last
 * modification time.
 */
package com.galneto.retail.domain.diagnostics.model

import java.util.Date

data class DatabaseDetailsModel(
    val absolutePath: String,
    val status: Boolean,
    val version: Int,
    val sizeKb: Long,
    val lastModified: Date
)
