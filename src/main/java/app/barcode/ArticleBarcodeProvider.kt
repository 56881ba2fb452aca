/*
 * Looks up the first article matching a barcode format through the sync controller and wraps it as
 * a BarcodeResult: Success with a converted model, Loading when nothing is returned, and Failure
 * when the query throws.
 */
package app.barcode

import app.article6.BarcodeQuery
import app.article6.SyncController
import com.galneto.retail.domain.article.model.Barcode
import com.galneto.retail.domain.barcode.model.BarcodeModel
import com.galneto.retail.domain.barcode.model.BarcodeTypeModel

class ArticleBarcodeProvider(private val articleRepository: SyncController) : BarcodeScanner {

    override suspend fun scanBarcode(format: String): BarcodeResult {
        return try {
            articleRepository.startSync(BarcodeQuery().setFormat(format)).firstOrNull()
                ?.let { it.toBarcodeModel() } ?: BarcodeResult.Loading.INSTANCE
        } catch (e: Exception) {
            BarcodeResult.Failure(e)
        }
    }

    fun Barcode.toBarcodeModel(): BarcodeResult =
        BarcodeModel(BarcodeTypeModel.fromValue(type), value).apply {
            // A null gtin throws here; because scanBarcode calls this inside its try, that
            // surfaces as a Failure.
            gtin = this@toBarcodeModel.gtin!!
        }.let { BarcodeResult.Success(it) }

}
