/*
 * Resolves the article title and a rendered ZPL label for one print job and exposes them as
 * LiveData. start() runs one coroutine that calls loadArticle before loadZplPreview. The print job
 * therefore carries an article before it reaches the ZPL repository. The PrintJob instance is
 * shared state, because its article field is written here.
 */
package com.galneto.retail.dravavex.print.labelpreview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.print.PrintJob
import com.galneto.retail.domain.print.ZplRepository
import kotlinx.coroutines.launch
import timber.log.Timber

internal class LabelPreviewViewModel(
    private val printJob: PrintJob,
    private val gtin: String,
    private val zplRepository: ZplRepository,
    private val articleRepository: ArticleRepository,
    private val decodeBitmap: (ByteArray) -> Bitmap = { BitmapFactory.decodeByteArray(it, 0, it.size) }
) : StartableViewModel() {

    companion object {
        /**
         * The same resolution goes into the title suffix and into ZPL generation and rendering, so
         * the title names the resolution actually drawn.
         */
        private const val DPI = 203
    }

    val title: LiveData<String> = MutableLiveData()
    val labelImage: LiveData<Bitmap> = MutableLiveData()
    val parsedZplCode: LiveData<String> = MutableLiveData()

    private fun postLabelImage(byteArray: ByteArray) {
        val bitmap = decodeBitmap(byteArray)
        (labelImage as MutableLiveData<Bitmap>).postValue(bitmap)
    }

    private suspend fun loadArticle() {
        // When the article is already set, its title is posted and nothing is queried.
        val existingArticle = printJob.article
        if (existingArticle != null) {
            (title as MutableLiveData<String>).postValue("${existingArticle.name} - ${DPI}DPI")
            return
        }

        // Placeholder shown when the repository has no article for this GTIN
        var article = Article(
            gtin = printJob.gtin!!,
            option = "Prepared label"
        )
        val articleQuery = ArticleQuery.byGtin(gtin)
        // Only the first match is used. An empty result keeps the placeholder, so the title ends
        // up as the placeholder's name followed by " - 203DPI".
        articleRepository.query(articleQuery).firstOrNull()?.also {
            article = it
        }
        (title as MutableLiveData<String>).postValue("${article.name} - ${DPI}DPI")
        // Writing the article back onto the shared print job makes a later call take the early
        // return above.
        printJob.article = article
    }

    private suspend fun loadZplPreview() {
        Timber.i("Tapped on print job for article ${printJob.article?.option}; should show ZPL preview now")
        // Failures are only logged. If rendering fails after generation succeeds, parsedZplCode
        // already holds the code while labelImage stays unset.
        try {
            val dpi = DPI
            val zplCode = zplRepository.getZplString(printJob, dpi)
            (parsedZplCode as MutableLiveData<String>).postValue(zplCode)
            val zplLabelBitmap = zplRepository.getZplImageBytes(zplCode, dpi)
            postLabelImage(zplLabelBitmap)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun start() {
        viewModelScope.launch {
            loadArticle()
            loadZplPreview()
        }
    }
}
