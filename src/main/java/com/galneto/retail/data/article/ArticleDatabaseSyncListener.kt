/*
 * Callbacks reporting an article database sync; each says whether the sync is the initial one and,
 * except errors, carries the article count.
 */
package com.galneto.retail.data.article

interface ArticleDatabaseSyncListener {
    fun onStart(initial: Boolean, articleCount: Int)
    fun onDownloading(initial: Boolean, articleCount: Int, progress: Int)
    fun onIndexing(initial: Boolean, articleCount: Int)
    fun onCompleted(initial: Boolean, articleCount: Int)
    fun onError(initial: Boolean, throwable: Throwable)
}
