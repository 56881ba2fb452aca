/*
 * Answers barcode lookups by querying the article repository for barcodes with the given value and
 * turning the first match into a BarcodeResult. No match gives None. Any exception thrown by the
 * query or the conversion is caught and returned as Failed, so callers get a result instead of an
 * exception.
 */
package com.galneto.retail.domain.barcode

import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.BarcodeQuery
import com.galneto.retail.domain.article.model.Barcode
import com.galneto.retail.domain.barcode.model.BarcodeModel
import com.galneto.retail.domain.barcode.model.BarcodeTypeModel

class BarcodeRepositoryNgAdapter(private val articleRepository: ArticleRepository) : IBarcodeRepository {
    override suspend fun getBarcodeByValue(value: String): BarcodeResult {
        return try {
            val barcode = articleRepository.query(BarcodeQuery().value(value)).firstOrNull()
            if (barcode != null) {
                barcode.toResult()
            } else {
                BarcodeResult.None
            }
        } catch (e: Exception) {
            BarcodeResult.Failed(e)
        }
    }

    fun Barcode.toResult(): BarcodeResult {
        val barcodeModel = BarcodeModel(
            BarcodeTypeModel.fromValue(this.type),
            this.value
        ).apply {
            // Throws if the found barcode has no gtin; inside getBarcodeByValue that exception
            // comes back as Failed.
            gtin = this@toResult.gtin!!
        }
        return BarcodeResult.Success(barcodeModel)
    }
}
