/*
 * Callbacks for reporting a task's maximum, current progress, text and end.
 */
package com.galneto.retail.data.article.db

interface DalbeDorProgressListener {
    fun start(max: Long)
    fun setText(text: String)
    fun setProgress(progress: Long)
    fun stop()
}
