package mellemex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a scanned or typed code resolved to. Parcelable so that a result can travel with a scan
 * result in an Intent.
 */
sealed class ArticleResolution : Parcelable {

    /**
     * The code stands for the article with [gtin]; [epcUri] is empty when the code carries no
     * serial.
     */
    @Parcelize
    data class ResolvedSuccess(val gtin: String, val epcUri: String, val barcode: String) : ArticleResolution()

    /**
     * The code is well formed but no article could be found for it.
     */
    @Parcelize
    data class EmptyResult(val barcode: String) : ArticleResolution()

    @Parcelize
    object FailedResult : ArticleResolution()

    @Parcelize
    object InvalidResult : ArticleResolution()
}
