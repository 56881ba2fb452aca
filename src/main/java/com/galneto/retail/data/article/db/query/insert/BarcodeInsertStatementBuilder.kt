/*
 * Flattens the barcodes of all articles into one list, stamping each barcode with its article's
 * GTIN as a number. It then binds three parameters per barcode into a multi-row INSERT OR REPLACE
 * on barcode. With the default limit, that is 333 barcodes per statement.
 */
package com.galneto.retail.data.article.db.query.insert

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

import androidx.annotation.VisibleForTesting

import com.galneto.retail.data.article.api.dto.ArticleDto
import com.galneto.retail.data.article.api.dto.BarcodeDto

import java.util.Locale

internal class BarcodeInsertStatementBuilder(
        db: SQLiteDatabase,
        articles: Collection<ArticleDto>,
        maxNrOfValues: Int = DEFAULT_MAX_VALUES
) : InsertStatementBuilder<BarcodeDto>(
        db,
        "INSERT OR REPLACE INTO barcode (gtin,value,type) VALUES ",
        3,
        map(articles),
        maxNrOfValues
) {

    override fun bindStatement(stmt: SQLiteStatement, index: Int, value: BarcodeDto) {
        // Barcodes reach this method only through map, which sets gtin, so this guards against
        // other callers.
        checkNotNull(value.gtin) { "GTIN is null" }
        bindLong(stmt, index + 1, value.gtin!!)
        bindString(stmt, index + 2, value.value)
        // Locale.ROOT keeps the stored type independent of the device language.
        bindString(stmt, index + 3, value.type.uppercase(Locale.ROOT))
    }

    companion object {
        const val COLUMN_GTIN = 1
        const val COLUMN_VALUE = 2
        const val COLUMN_TYPE = 3

        @VisibleForTesting
        internal fun map(articles: Collection<ArticleDto>): List<BarcodeDto> {
            // The capacity assumes one barcode per article, and the list grows when articles have
            // more.
            val barcodes = ArrayList<BarcodeDto>(articles.size)
            articles.forEach {
                map(barcodes, it)
            }
            return barcodes
        }

        @VisibleForTesting
        internal fun map(barcodes: ArrayList<BarcodeDto>, article: ArticleDto) {
            article.barcodes.forEach {
                // This mutates the caller's BarcodeDto in place. A GTIN that is not numeric throws
                // NumberFormatException here.
                it.gtin = article.gtin.toLong()
                barcodes.add(it)
            }
        }
    }
}
