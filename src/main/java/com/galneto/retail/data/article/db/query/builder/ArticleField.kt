/*
 * Lists the article columns a query can select or sort by. Each constant carries the column name
 * that the builders prefix with "article." in the SQL. Declaration order matters: when a search
 * names no fields, all constants are selected in this order.
 */
package com.galneto.retail.data.article.db.query.builder

enum class ArticleField(val value: String) {
    FIELD_GTIN("gtin"),
    FIELD_CODE("code"),
    FIELD_BRAND("brand"),
    FIELD_SEASON("season"),
    FIELD_NAME("name"),
    FIELD_OPTION("option"),
    FIELD_STYLE("style"),
    FIELD_COLOR("color"),
    FIELD_SUPPLIER("supplier"),
    FIELD_CATEGORY("category"),
    FIELD_GENDER("gender"),
    FIELD_SKU_CODE("sku_code"),
    FIELD_OPTION_CODE("option_code"),
    FIELD_AGE_GROUP("age_group"),
    FIELD_REFILL_CATEGORY("refill_category"),
    FIELD_HAS_IMAGE("has_image"),
    FIELD_RFID_TAGGED("rfid_tagged"),
    FIELD_DEPARTMENT("department"),
    FIELD_FABRIC("fabric"),
    FIELD_COMPANY_PREFIX_LENGTH("gs1_company_prefix_length"),
    FIELD_CUSTOM_LABEL_FIELD_1("custom_label_field1"),
    FIELD_CUSTOM_LABEL_FIELD_2("custom_label_field2"),
    FIELD_CUSTOM_LABEL_FIELD_3("custom_label_field3"),
    FIELD_SIZES("sizes"),
    FIELD_PRICES("prices");
}
