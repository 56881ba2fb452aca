/*
 * Turns each ArticleDto into 25 bound parameters of a multi-row INSERT OR REPLACE into article,
 * while the base class splits the articles into chunks and yields one statement per chunk. With
 * the default limit of 999 values, a chunk holds 999 / 25 = 39 articles, which is 975 parameters.
 * The bind order in bindStatement must match the column list in the query text, and the 25 passed
 * as values per row must equal that column count.
 */
package com.galneto.retail.data.article.db.query.insert

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

import com.galneto.retail.data.article.api.dto.ArticleDto

/**
 * A maxNrOfValues below 25 gives a chunk size of 0, which chunked rejects. A value above 999
 * builds chunks that ValueQueryBuilder refuses.
 */
internal class ArticleInsertStatementBuilder(
        db: SQLiteDatabase,
        articles: Collection<ArticleDto>,
        maxNrOfValues: Int = DEFAULT_MAX_VALUES
) : InsertStatementBuilder<ArticleDto>(
        db,
        "INSERT OR REPLACE INTO article (gtin,code,brand,season,name,option,style,color,supplier,category,gender,sku_code,option_code,age_group,refill_category,has_image,rfid_tagged,department,fabric,gs1_company_prefix_length,custom_label_field1,custom_label_field2,custom_label_field3,sizes,prices) VALUES ",
        25,
        articles,
        maxNrOfValues
) {

    /**
     * Index is the zero-based offset of this article's row, and SQLite parameters start at 1. For
     * the second article in a chunk, index is 25, so its gtin binds to parameter 26 and its prices
     * bind to parameter 50.
     */
    override fun bindStatement(stmt: SQLiteStatement, index: Int, value: ArticleDto) {
        bindString(stmt, index + 1, value.gtin)
        bindString(stmt, index + 2, value.code)
        bindString(stmt, index + 3, value.brand)
        bindString(stmt, index + 4, value.season)
        bindString(stmt, index + 5, value.name)
        bindString(stmt, index + 6, value.option)
        bindString(stmt, index + 7, value.style)
        bindString(stmt, index + 8, value.color)
        bindString(stmt, index + 9, value.supplier)
        bindString(stmt, index + 10, value.category)
        bindString(stmt, index + 11, value.gender)
        bindString(stmt, index + 12, value.skuCode)
        bindString(stmt, index + 13, value.optionCode)
        bindString(stmt, index + 14, value.ageGroup)
        bindString(stmt, index + 15, value.refillCategory)
        // Stored as 1 or 0, or as NULL when the flag is absent.
        bindBoolean(stmt, index + 16, value.hasImage)
        bindString(stmt, index + 17, value.rfidTagged)
        bindString(stmt, index + 18, value.department)
        bindString(stmt, index + 19, value.fabric)
        bindInt(stmt, index + 20, value.gs1CompanyPrefixLength)
        bindString(stmt, index + 21, value.customLabelField1)
        bindString(stmt, index + 22, value.customLabelField2)
        bindString(stmt, index + 23, value.customLabelField3)
        // Sizes and prices are stored as serialized blobs. A null list binds NULL rather than an
        // empty blob.
        bindBlob(stmt, index + 24, value.sizes?.serialize())
        bindBlob(stmt, index + 25, value.prices?.serialize())
    }

    /**
     * Each constant is the one-based position of its column in the insert list, equal to the
     * offset used in bindStatement.
     */
    companion object {
        const val COLUMN_GTIN = 1
        const val COLUMN_CODE = 2
        const val COLUMN_BRAND = 3
        const val COLUMN_SEASON = 4
        const val COLUMN_NAME = 5
        const val COLUMN_OPTION = 6
        const val COLUMN_STYLE = 7
        const val COLUMN_COLOR = 8
        const val COLUMN_SUPPLIER = 9
        const val COLUMN_CATEGORY = 10
        const val COLUMN_GENDER = 11
        const val COLUMN_SKU_CODE = 12
        const val COLUMN_OPTION_CODE = 13
        const val COLUMN_AGE_GROUP = 14
        const val COLUMN_REFILL_CATEGORY = 15
        const val COLUMN_HAS_IMAGE = 16
        const val COLUMN_RFID_TAGGED = 17
        const val COLUMN_DEPARTMENT = 18
        const val COLUMN_FABRIC = 19
        const val COLUMN_GS1_COMPANY_PREFIX_LENGTH = 20
        const val COLUMN_CUSTOM_LABEL_FIELD_1 = 21
        const val COLUMN_CUSTOM_LABEL_FIELD_2 = 22
        const val COLUMN_CUSTOM_LABEL_FIELD_3 = 23
        const val COLUMN_SIZES = 24
        const val COLUMN_PRICES = 25
    }
}
