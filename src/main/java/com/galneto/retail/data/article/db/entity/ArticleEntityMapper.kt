/*
 * Turns the rows of an article query into ArticleEntity objects. Column positions are looked up by
 * name once, and then each row is read by position. The sizes and prices blob columns are decoded
 * by the two deserializers. Each reads a 2-byte count followed by zero-terminated strings and
 * returns null for a null blob. The result is a fully built list, so the caller may close the
 * cursor afterwards.
 */
package com.galneto.retail.data.article.db.entity

import com.galneto.retail.data.article.db.util.SafeCursor

/**
 * The deserializers are constructor parameters with defaults, so other decoders can be passed in.
 */
internal class ArticleEntityMapper(
        private val sizeDeserializer: ArticleSizeEntityDeserializer = ArticleSizeEntityDeserializer(),
        private val priceDeserializer: ArticlePriceEntityDeserializer = ArticlePriceEntityDeserializer()
) {

    fun map(cursor: SafeCursor): List<ArticleEntity> {
        // A closed cursor yields an empty list instead of an error.
        if (cursor.isClosed) return emptyList()

        val gtinIndex = cursor.getColumnIndex("gtin")
        // skuIndex points at the column "code", which fills the code field; sku_code is read
        // separately into skuCode.
        val skuIndex = cursor.getColumnIndex("code")
        val brandIndex = cursor.getColumnIndex("brand")
        val seasonIndex = cursor.getColumnIndex("season")
        val nameIndex = cursor.getColumnIndex("name")
        val optionIndex = cursor.getColumnIndex("option")
        val styleIndex = cursor.getColumnIndex("style")
        val colorIndex = cursor.getColumnIndex("color")
        val supplierIndex = cursor.getColumnIndex("supplier")
        val categoryIndex = cursor.getColumnIndex("category")
        val genderIndex = cursor.getColumnIndex("gender")
        val skuCodeIndex = cursor.getColumnIndex("sku_code")
        val optionCodeIndex = cursor.getColumnIndex("option_code")
        val ageGroupIndex = cursor.getColumnIndex("age_group")
        val refillCategoryIndex = cursor.getColumnIndex("refill_category")
        val hasImageIndex = cursor.getColumnIndex("has_image")
        val rfidTaggedIndex = cursor.getColumnIndex("rfid_tagged")
        val departmentIndex = cursor.getColumnIndex("department")
        val fabricIndex = cursor.getColumnIndex("fabric")
        val gs1CompanyPrefixLengthIndex = cursor.getColumnIndex("gs1_company_prefix_length")
        val customLabelField1Index = cursor.getColumnIndex("custom_label_field1")
        val customLabelField2Index = cursor.getColumnIndex("custom_label_field2")
        val customLabelField3Index = cursor.getColumnIndex("custom_label_field3")
        val sizesIndex = cursor.getColumnIndex("sizes")
        val pricesIndex = cursor.getColumnIndex("prices")

        // moveToNext starts from the row after the cursor's current position, so a fresh cursor is
        // read from its first row. toList consumes the whole sequence before map returns.
        return sequence {
            while (cursor.moveToNext()) {
                // hasImage is true only when the value read equals 1, with 0 passed as the
                // fallback; gs1CompanyPrefixLength passes null instead. A prices blob whose count
                // is 2 yields two price entities, each built from four strings.
                yield(
                        ArticleEntity(
                                gtin = cursor.getLong(gtinIndex),
                                code = cursor.getString(skuIndex),
                                brand = cursor.getString(brandIndex),
                                season = cursor.getString(seasonIndex),
                                name = cursor.getString(nameIndex),
                                option = cursor.getString(optionIndex),
                                style = cursor.getString(styleIndex),
                                color = cursor.getString(colorIndex),
                                supplier = cursor.getString(supplierIndex),
                                category = cursor.getString(categoryIndex),
                                gender = cursor.getString(genderIndex),
                                skuCode = cursor.getString(skuCodeIndex),
                                optionCode = cursor.getString(optionCodeIndex),
                                ageGroup = cursor.getString(ageGroupIndex),
                                refillCategory = cursor.getString(refillCategoryIndex),
                                hasImage = cursor.getInt(hasImageIndex, 0) == 1,
                                rfidTagged = cursor.getString(rfidTaggedIndex),
                                department = cursor.getString(departmentIndex),
                                fabric = cursor.getString(fabricIndex),
                                gs1CompanyPrefixLength = cursor.getInt(gs1CompanyPrefixLengthIndex, null),
                                customLabelField1 = cursor.getString(customLabelField1Index),
                                customLabelField2 = cursor.getString(customLabelField2Index),
                                customLabelField3 = cursor.getString(customLabelField3Index),
                                sizes = sizeDeserializer.deserialize(cursor.getBlob(sizesIndex)),
                                prices = priceDeserializer.deserialize(cursor.getBlob(pricesIndex))
                        )

                )
            }
        }.toList()
    }

}
