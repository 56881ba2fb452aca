/*
 * Lists the 21 article fields the widget can show; each needs a label and value branch in
 * ArticleInfoWidgetMapper.
 */
package com.galneto.retail.dravavex.widget.article.info

enum class ArticleInfoWidgetProperty {
    NAME,
    SIZE,
    CODE,
    DEPARTMENT,
    CATEGORY,
    BRAND,
    PRICE,
    SEASON,
    OPTION_CODE,
    SKU_CODE,
    COLOR,
    REFILL_CATEGORY,
    GENDER,
    AGE_GROUP,
    STYLE,
    FABRIC,
    SUPPLIER,
    COMPANY_PREFIX_LENGTH,
    CUSTOM_1,
    CUSTOM_2,
    CUSTOM_3
}
