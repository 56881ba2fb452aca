/*
 * Holds the values for one database row, which DatabaseDetailsAdapter binds into its item layout.
 */
package com.galneto.retail.dravavex.status.debug.database

data class DatabaseDetailsItemUiModel(
    val name: String,
    val size: String,
    val modified: String,
    val status: Boolean,
    val contents: String
)
