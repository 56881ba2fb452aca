/*
 * Describes one database file: its path, status flag, version, size in kilobytes and modification
 * time.
 */
package com.galneto.retail.data.diagnostics.db.model

import java.util.Date

data class DatabaseDetailsDataModel(
    val absolutePath: String,
    val status: Boolean,
    val version: Int,
    val sizeKb: Long,
    val lastModified: Date
)
