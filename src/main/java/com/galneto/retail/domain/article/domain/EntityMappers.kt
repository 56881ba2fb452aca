/*
 * Converts database entities into domain models, with one mapEntity overload per entity type.
 * Article mapping uses the price and size overloads for its nested lists and leaves barcodes
 * empty; ArticleProxy fills those in from the database when they are read.
 */
package com.galneto.retail.domain.article.domain

import com.galneto.retail.data.article.db.entity.ArticleEntity
import com.galneto.retail.data.article.db.entity.ArticlePriceEntity
import com.galneto.retail.data.article.db.entity.ArticleSizeEntity
import com.galneto.retail.data.article.db.entity.BarcodeEntity
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.ArticlePrice
import com.galneto.retail.domain.article.model.ArticleSize
import com.galneto.retail.domain.article.model.Barcode

internal fun mapEntity(entity: ArticlePriceEntity): ArticlePrice =
        ArticlePrice(entity.currency, entity.region, entity.amount, entity.type)

internal fun mapEntity(entity: ArticleSizeEntity): ArticleSize = ArticleSize(entity.region, entity.description)

/**
 * The numeric GTIN becomes a zero-padded string of 14 characters, so 12345678905 gives
 * "00012345678905". Longer values are kept whole, not cut down.
 */
internal fun mapEntity(entity: BarcodeEntity): Barcode =
        Barcode(entity.value, entity.type, entity.gtin.toString().padStart(14, '0'))

/**
 * The GTIN is padded to 14 digits as in the barcode mapping, which reverses the toLong parsing
 * done for queries. Null sizes or prices become empty lists.
 */
internal fun mapEntity(entity: ArticleEntity): Article = Article(
        gtin = entity.gtin.toString().padStart(14, '0'),
        code = entity.code,
        brand = entity.brand,
        season = entity.season,
        name = entity.name,
        option = entity.option,
        style = entity.style,
        color = entity.color,
        supplier = entity.supplier,
        category = entity.category,
        gender = entity.gender,
        skuCode = entity.skuCode,
        optionCode = entity.optionCode,
        ageGroup = entity.ageGroup,
        refillCategory = entity.refillCategory,
        hasImage = entity.hasImage,
        rfidTaggedMethod = Article.RfidTaggedMethod.fromValue(entity.rfidTagged),
        department = entity.department,
        fabric = entity.fabric,
        gs1CompanyPrefixLength = entity.gs1CompanyPrefixLength,
        customLabelField1 = entity.customLabelField1,
        customLabelField2 = entity.customLabelField2,
        customLabelField3 = entity.customLabelField3,
        barcodes = emptyList(),
        sizes = entity.sizes?.map { mapEntity(it) } ?: listOf(),
        prices = entity.prices?.map { mapEntity(it) } ?: listOf()
)
