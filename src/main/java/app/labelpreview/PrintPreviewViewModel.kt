/*
 * Builds a preview for one print job: a single coroutine publishes a title looked up by GTIN, then
 * ZPL and its rendered image, through LiveData fields cast to MutableLiveData internally.
 */
package app.labelpreview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.lifecycle.BaseViewModel
import app.print3.ZplRepository
import com.galneto.retail.domain.print.model.PrintJobModel
import io.Logger
import kotlinx.coroutines.launch

class PrintPreviewViewModel @JvmOverloads constructor(
    private val printJob: PrintJobModel,
    private val zplRepository: ZplRepository,
    private val articleRepository: SyncController,
    private val decodeBitmap: (ByteArray) -> Bitmap = { BitmapFactory.decodeByteArray(it, 0, it.size) }
) : BaseViewModel() {
    val titleLiveData : LiveData<String> = MutableLiveData()
    val bitmapLiveData : LiveData<Bitmap> = MutableLiveData()
    val zplLiveData : LiveData<String> = MutableLiveData()

    override fun release() {
        // Runs sequentially, so the title is set before the preview is requested.
        viewModelScope.launch {
            resolveLabelTitle()
            loadPreview()
        }
    }

    private suspend fun resolveLabelTitle() {
        // Falls back when gtin is null, no article matches or its name is null, giving "Prepared
        // label - 203DPI".
        val title = printJob.gtin
            ?.let { gtin -> articleRepository.applyFilter(ArticleQuery.ofGtins(gtin)).firstOrNull()?.name }
            ?: "Prepared label"
        (titleLiveData as MutableLiveData<String>).value = "$title - $PREVIEW_SIZE" + "DPI"
    }

    private suspend fun loadPreview() {
        Logger.info("Tapped on print job for article ${printJob.gtin}; should show ZPL preview now")
        try {
            val zpl = zplRepository.createLabelJob(printJob, PREVIEW_SIZE)
            (zplLiveData as MutableLiveData<String>).value = zpl
            publishBitmap(zplRepository.fetchZplImage(zpl, PREVIEW_SIZE))
        }
        catch (ex : Exception) {
            // Errors are logged and swallowed; nothing already published is cleared.
            Logger.error(ex)
        }
    }

    private fun publishBitmap(bs: ByteArray) {
        val bitmap = decodeBitmap(bs)
        (bitmapLiveData as MutableLiveData<Bitmap>).value = bitmap
    }

    companion object {
        /**
         * The same value goes to both repository calls and to the title's DPI suffix.
         */
        private const val PREVIEW_SIZE = 203
    }
}
