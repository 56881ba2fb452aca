/*
 * Bundles the organization name, database status, article count, expected stock status and sync
 * flag into one value.
 */
package com.galneto.retail.dravavex.status.articlestatus

data class ViewState(
        val organizationName: String,
        val databaseStatus: String,
        val articleCount: Int,
        val expectedStockStatus: String,
        val syncCompleted: Boolean
)
