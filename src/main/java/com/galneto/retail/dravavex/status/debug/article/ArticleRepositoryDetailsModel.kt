/*
 * Holds ten preformatted label strings: repository state, sync and update times, database file
 * sizes in MB, and article and barcode counts.
 */
package com.galneto.retail.dravavex.status.debug.article

data class ArticleRepositoryDetailsModel(
        val state: String,
        val lastSynchronization: String,
        val lastUpdate: String,
        val dbTotalFileSize: String,
        val dbDbFileSize: String,
        val dbWalFileSize: String,
        val dbShmFileSize: String,
        val dbJournalFileSize: String,
        val dbArticleCount: String,
        val dbBarcodeCount: String
)
